/*
 * Shows one health bulletin. onCreate reads bulletinId and bulletinTitle from the Intent and wires
 * the collect and share buttons. onResume shows the cached detail file for that id or, when the
 * network is up, queries bulletinService.QueryClassBulletinInfo. showDetail fills in the title,
 * formatted date, source, HTML body and optional image, and displayDetail exposes it to code
 * holding the activity. The static showShareDialog and saveCollect also take the activity as an
 * argument. The collect request uses code 2 and the detail query code 1, both through the same
 * responseListener.
 */
package com.dalsalio.hospital.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.adapter.ShareAppAdapter;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.util.CancelCallback;
import com.dalsalio.zsyybz.util.DateUtils;
import com.dalsalio.zsyybz.util.ImageLoader;
import com.dalsalio.zsyybz.util.ImageLoader2;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.LogoutHelper;
import com.dalsalio.zsyybz.util.NetworkUtils;
import com.dalsalio.zsyybz.util.ProgressHelper;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.SocketRequester;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  健康详情
 */
public class HealthDetailActivity extends BaseActivity
{
    ProgressHelper progressHelper = new ProgressHelper();
    protected SocketRequester serviceRequester = new SocketRequester(); 

    /**
     * Per-bulletin cache name of the form health_detail<id>.dat, set in onResume.
     */
    String cacheFileName;
    String bulletinId;
    String bulletinTitle;
    //界面控件
    private TextView titleView2;
    private TextView dateView;
    private TextView sourceView;
    private ImageView imageView;
    private TextView contentView;
    private View shareButton;
    private View collectButton;
    
    // 外部获取原始数据
    String content;
    
    //请求code
    int requestCode = 1;        
    ListView shareListView;
    ShareAppAdapter shareAdapter;    
    ResponseCallback responseListener = new HealthDetailDataListener(this);
    /**
     *  取消加载数据
     */
    CancelCallback progressCancelListener = new HealthDetailCallback(this);
    
	//activity返回
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	if(requestCode==18
				&&resultCode==7){
			LogoutHelper.clearLoginData();
			
		}
	}

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.health_detail);
        
        setTitle(R.string.title_health);
         
        // Records one Umeng analytics event, comeHealthDetailEvent, each time the screen is
        // created.
        MobclickAgent.onEvent(this, "comeHealthDetailEvent");
        
        titleView2 = (TextView)findViewById(R.id.health_title);
        dateView = (TextView)findViewById(R.id.health_date);
        sourceView = (TextView)findViewById(R.id.health_from);
        imageView=(ImageView)findViewById(R.id.health_detail_img);
        contentView = (TextView)findViewById(R.id.health_content);
    	shareButton = findViewById(R.id.ll_share);
    	collectButton = findViewById(R.id.ll_collect);
        
        // Either extra may be null. A null or empty bulletinId makes onResume load nothing.
        bulletinId = (String)getIntent().getStringExtra("bulletinId");
        bulletinTitle = (String)getIntent().getStringExtra("bulletinTitle");
        
        Log.i("me", "健康咨询详情  bulletinId="+bulletinId);
        
        collectButton.setOnClickListener(new HealthDetailLoginClickListener(this));
        shareButton.setOnClickListener(new HealthDetailShareClickListener(this));
        
        // 图片缓存
        ImageLoader2.setActivity(this);
    }
    
    @Override
	protected void onDestroy() {
		// Drops pending ImageLoader2 requests before destruction, pairing with setActivity in
		// onCreate.
		ImageLoader2.clearRequests();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Umeng's onPause pairs with the onResume call below to bracket the visible period.
		MobclickAgent.onPause(this);
	}

	/**
     * 显示详情
     */
    @Override
    protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		//  先读缓存，无缓存时从网上获取数据
		if (!TextUtils.isEmpty(bulletinId)) {
			// For example, bulletinId 42 gives health_detail42.dat.
			cacheFileName = "health_detail" + bulletinId + ".dat";
			Log.i("me", "11 路径cusDir=" + cacheFileName);
			// A cache hit is shown at once, with no request and no progress dialog.
			JSONObject cacheData = AppDataStore.readTmpFile06(cacheFileName);
			if (cacheData != null) {
				showDetail(cacheData);
			} else {
				// 判网络
				if (!NetworkUtils.isNetworkAvailable(this)) {
					String message = getString(R.string.no_network);
					// Without a network nothing is requested, and the next resume tries again.
					showToast(message); // 提示“无网络”
				} else {
					JSONObject jsonObject = new JSONObject();
					try {
						jsonObject.put("bulletinId", bulletinId);
						Log.i("me", "健康详情  bulletinTitle=" + bulletinTitle + " bulletinId=" + bulletinId);

						progressHelper.show(this, "正在查询中...", progressCancelListener);
						serviceRequester.send("bulletinService", "QueryClassBulletinInfo", jsonObject.toString(), "MT2",
								responseListener, requestCode);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
    
    /**
     *  展示内容
     */
    private void showDetail(JSONObject serverData)
    {
        content = JsonUtils.getString(serverData, "bulletinContent");
        String bulletin_from = JsonUtils.getString(serverData, "bulletinSource");
        String bulletin_date = JsonUtils.getString(serverData, "bulletinDate"); 
        String bulletinImg = JsonUtils.getString(serverData, "bulletinImg");
        
        Log.i("me", "showView数据="+content+" "+bulletin_from+" "+bulletin_date+" "+bulletinImg);

        titleView2.setText(this.bulletinTitle);
        String _bulletin_date = bulletin_date;
        // An empty date is shown as it is. Otherwise it is parsed as a long count of milliseconds
        // and formatted as year, month, day, hour and minute. A non-numeric value makes
        // Long.parseLong throw NumberFormatException.
        if(!TextUtils.isEmpty(bulletin_date))
        {
            _bulletin_date = DateUtils.formatMillis(Long.parseLong(bulletin_date), "yyyy年MM月dd日 HH:mm");
        }
        dateView.setText(_bulletin_date);
        sourceView.setText("来自："+bulletin_from);
        contentView.setText(Html.fromHtml(content));
        
        // The image view becomes visible only when there is an image path. The path is prefixed
        // with the img_website string, and health_ad_default is passed as the default drawable.
        if (!TextUtils.isEmpty(bulletinImg))
	    {
	        bulletinImg = this.getString(R.string.img_website) + bulletinImg;
	        //  显示图像
	        imageView.setVisibility(View.VISIBLE);
	        String dir = com.dalsalio.zsyybz.data.AppDataStore.getDownloadDir();

	        ImageLoader.loadImage(imageView, bulletinImg, dir, R.drawable.health_ad_default);         
	    }
    }//showDetail

    /**
     *  供外部回调展示内容
     */
    static void displayDetail(HealthDetailActivity activity, JSONObject serverData)
    {
        // A static bridge that lets code holding the activity reach the private showDetail.
        activity.showDetail(serverData);
    }

    /**
     *  弹出分享列表对话框
     */
    static void showShareDialog(HealthDetailActivity activity, ArrayList appList, String shareText)
    {
        Dialog dialog = new Dialog(activity, R.style.my_dialog);
        View dialogView = activity.layoutInflater.inflate(R.layout.custom_dialog_share, null);
        dialog.setContentView(dialogView);
        View finishView = dialogView.findViewById(R.id.finish_dialog);
        // The list view and adapter are stored on the activity's fields and replaced on every
        // call.
        activity.shareListView = (ListView)dialogView.findViewById(R.id.list);
        activity.shareAdapter = new ShareAppAdapter(activity);
        activity.shareAdapter.setItems(appList);
        activity.shareListView.setAdapter(activity.shareAdapter);
        
        //  对话框占屏幕宽的80%、高的60%
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        // For example, a 1080×1920 display gives a dialog of 864×1152; the int casts truncate any
        // fraction.
        attributes.width = (int)(defaultDisplay.getWidth() * 0.8);
        attributes.height = (int)(defaultDisplay.getHeight() * 0.6);
        window.setAttributes(attributes);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        
        // Listeners are attached after show, and each is given the dialog it belongs to.
        activity.shareListView.setOnItemClickListener(new ShareAppItemClickListener(activity, shareText, dialog));
        finishView.setOnClickListener(new DialogDismissListener(activity, dialog));
    }

    /**
     *  添加收藏
     */
    static void saveCollect(HealthDetailActivity activity)
    {
        // Without a network the user only gets a toast, and no request is sent.
        if (!NetworkUtils.isNetworkAvailable(activity))
        {
            activity.showToast(activity.getString(R.string.no_network));
        }
        else
        {
            try
            {
                JSONObject jsonObject = new JSONObject();
                // The bulletin id is sent as the collected content with collectType 3. Request
                // code 2 lets the shared listener tell this reply from the detail query's code 1.
                jsonObject.put("collectContent", activity.bulletinId);
                jsonObject.put("collectType", "3");
                activity.progressHelper.show(activity, "正在添加收藏中...", activity.progressCancelListener);
                activity.serviceRequester.send("myCollectService", "SaveCollect", jsonObject.toString(), "PC2",
                        activity.responseListener, 2);
            }
            catch (JSONException e)
            {
            }
        }
    }
}
