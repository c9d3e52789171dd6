/*
 * Shows health bulletin categories as tabs. onResume loads the category list from the cached file
 * healthList.dat. When there is no cache and the network is up, it instead asks
 * bulletinService.QueryHosClassBulletinList for the list, using the stored healthTypeId as
 * parentId. showBulletinTabs turns each bulletinList entry into a HealthItemInfo and a tab that
 * hosts CommonActivity, then selects the tab whose url matches the toTypeId extra.
 * refreshTabTitles then highlights the current header. The server reply goes to HealthDataListener
 * and progress cancelling to HealthCallback, both built with this activity. dispatchTouchEvent
 * notes whether each gesture starts below the tab strip.
 */
package com.dalsalio.hospital.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.ActivityStack;
import com.dalsalio.zsyybz.util.CancelCallback;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.LogoutHelper;
import com.dalsalio.zsyybz.util.NetworkUtils;
import com.dalsalio.zsyybz.util.ProgressHelper;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.SocketRequester;
import com.dalsalio.zsyybz.view.AnimationTabHost;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HealthActivity extends TabActivity
{
    /**
     * Static and package-visible, so one value is shared by every instance and by other classes in
     * this package.
     */
    static int bulletinRequestCode = 1;                                 //请求code
    ProgressHelper progressHelper = new ProgressHelper();
    protected SocketRequester serviceRequester = new SocketRequester(); 
    protected Toast toast;
    private String selectedTypeId = "";
    String cacheFileName;
    
    /**
     * Built with this activity so the reply to the category query can reach it.
     */
    private ResponseCallback responseListener = new HealthDataListener(this);
    
    private TextView titleView = null;
    private Button backButton = null;
    private Button moreButton = null;
    private AnimationTabHost tabHost;
    /**
     * Untyped list of HealthItemInfo entries. showBulletinTabs appends to it and reads each
     * element back by index with a cast.
     */
    private ArrayList bulletinTypes = new ArrayList();       /*  类型列表  */

    /**
     * Screen y below which a touch counts as starting in the swipe area: the content top plus the
     * bottom edge of the hsv scroll view. Zero means not measured yet, and the first ACTION_DOWN
     * computes it.
     */
    private int moveThreshold = 0;      /*  可滑动区域最大值  */
    /**
     * Set together with moveThreshold to the content width divided by 5; for example, 1080 px
     * gives 216.
     */
    private int tabWidth = 0;           /*  内容宽度的五分之一  */
    private float downX=0;
    private float downY=0;
    private int dragCount=0;            /*  拖动计数，抬起时清零  */
    /**
     * True only while the current gesture began below moveThreshold and no second finger has
     * joined.
     */
    private boolean isDoingMove=false;

    protected void onCreate(Bundle savedInstanceState)
    {
    	// The caller sees result 0 unless onActivityResult later replaces it with 1.
    	setResult(0);
        super.onCreate(savedInstanceState);
        // Must be requested before setContentView. The titlebar layout set just after supplies
        // tv_titlebar, iv_backtitle and btn_more.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        
        setContentView(R.layout.health);
        
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
        
        titleView = (TextView)findViewById(R.id.tv_titlebar);
        titleView.setText(R.string.title_health);
        
        backButton = (Button)findViewById(R.id.iv_backtitle);
        moreButton = (Button)findViewById(R.id.btn_more);
        moreButton.setVisibility(View.GONE);
        
        //返回按钮
		backButton.setOnClickListener(new HealthCloseListener(this));
        
        tabHost = (AnimationTabHost)getTabHost();
        // May be null when the extra is absent. showBulletinTabs guards it with TextUtils.isEmpty,
        // so null behaves like empty and leaves tab 0 selected.
        selectedTypeId = (String)getIntent().getStringExtra("toTypeId");
        
        ActivityStack.clear();
		ActivityStack.push(this);
    }
    
    /**
     *  界面数据重新从缓存中取
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        cacheFileName = "healthList.dat";
        // A null result sends control to the network path below.
        JSONObject cacheData = AppDataStore.readTmpFile03(cacheFileName);
        if (cacheData != null)
        {
        	// Later resumes find the tabs already built. Rebuilding them would add every category
        	// again, because bulletinTypes is only ever appended to.
        	if(tabHost.getTabCount() == 0)
        	{
        		showBulletinTabs(cacheData);
        		// The swipe tip screen opens when the isInHealth preference is true, which is also
        		// the default when the preference is unset.
        		if(AppPrefs.readBoolean("isInHealth", true)){
	        		Intent intent = new Intent(this,SlideTipActivity.class);
	            	intent.putExtra("type", "1");
	            	startActivity(intent);
        		}
        	}
        }
        else
        {
            JSONObject serverData = AppDataStore.readTmpFile03(cacheFileName);
            if(serverData == null)
            {
                //  判网络
                if (!NetworkUtils.isNetworkAvailable(this))
                {
                    String message = getString(R.string.no_network);
                    // One toast is created and then reused, so repeated resumes update it in place
                    // instead of stacking new toasts.
                    if (toast == null)
                    {
                        toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
                    }
                    else
                    {
                        toast.setText(message);
                        toast.setDuration(Toast.LENGTH_SHORT);
                    }
                    toast.show();
                    // No request is sent without a network; the next onResume runs this check
                    // again.
                    return;
                }
                
                JSONObject jsonObject = new JSONObject();
                try {
                    Log.i("me", "HealthActivity健康id="+AppPrefs.readString("healthTypeId", ""));
                    // An unset healthTypeId sends an empty parentId.
                    jsonObject.put("parentId",AppPrefs.readString("healthTypeId", ""));
                    // The progress dialog is shown before sending, and progressCancelListener
                    // handles the user cancelling it.
                    progressHelper.show(this, "正在获取数据...", progressCancelListener);
                    serviceRequester.send("bulletinService", "QueryHosClassBulletinList", jsonObject.toString(), "MT2", responseListener, bulletinRequestCode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            else
            {
            	showBulletinTabs(serverData);
            }
        }
    }

    /*
     *  显示栏目tab
     */
    final void showBulletinTabs(JSONObject result)
    {
        //  构造 bulletinTypes
    	JSONArray medicalinsurancenizationArray = JsonUtils.getChildArray(result, "bulletinList");
        // A missing or empty bulletinList adds nothing, and the tabs are then built from whatever
        // bulletinTypes already holds.
        if (medicalinsurancenizationArray != null && medicalinsurancenizationArray.length() > 0)
        {
            for(int i=0; i<medicalinsurancenizationArray.length(); i++)
            {
                JSONObject medicalinsurancenizationObject = JsonUtils.getObjectAt(medicalinsurancenizationArray, i);
                
                String typeName = JsonUtils.getString(medicalinsurancenizationObject, "typeName");
                String typeId = JsonUtils.getString(medicalinsurancenizationObject, "typeId");
                
				String childArrayString = null;
				// The null check allows for an entry that is not an object. Such an entry still
				// yields a HealthItemInfo, with a null fourth argument.
				if(medicalinsurancenizationObject != null){
					// The whole entry is serialized to a string so it can travel in the tab's
					// Intent extras.
					childArrayString = medicalinsurancenizationObject.toString();
				}
				HealthItemInfo itemInfo = new HealthItemInfo(this,typeName,typeId,childArrayString);
                bulletinTypes.add(itemInfo);
            }
        }
        
        //  构造 tabhost
        tabHost.setup();
        int len = bulletinTypes.size();
        // Stays 0 unless an item's url equals selectedTypeId. If several items match, the last one
        // wins, because the loop keeps overwriting this value.
        int defaultIndex = 0;
        for(int i=0; i<len; i++)
        {
            HealthItemInfo itemInfo = (HealthItemInfo)bulletinTypes.get(i);

            //--------------- 先构造tab头
            LinearLayout top = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.meeting_tab_head, null);
            TextView topTV = (TextView)top.findViewById(R.id.tv_text);
            topTV.setText(itemInfo.title);
            
            // Tags are tab0, tab1 and so on, following the item's position in bulletinTypes.
            TabHost.TabSpec spec = tabHost.newTabSpec("tab" + i);
            spec.setIndicator(top);
            
            //-------------- 后构造 tab内容
	    	Intent intent = new Intent(HealthActivity.this,CommonActivity.class);  
			// The extras typeId, typeName, index and tabObjStr are all filled from the item and
			// its position.
			intent.putExtra("typeId", itemInfo.url);
			intent.putExtra("typeName", itemInfo.title);
			intent.putExtra("index", i);
			intent.putExtra("tabObjStr", itemInfo.content);
	        spec.setContent(intent);
            tabHost.addTab(spec); 
            
            if(!TextUtils.isEmpty(selectedTypeId) && selectedTypeId.equals(itemInfo.url))
            {
                defaultIndex = i;
            }
        }//for
        
        //------- 设置缺省tab
        tabHost.setCurrentTab(defaultIndex);
        
        //------- 设置tab切换响应
        tabHost.setOnTabChangedListener(new HealthTabChangeListener(this));
        
        //-------设置tab样式
        refreshTabTitles();
    }//showBulletinTabs
    
    /**
     *  按选择设置tabview的样式
     */
    final void refreshTabTitles()
    {
        // Headers are matched to tabs by their position among the widget's children. The selected
        // header shows its iv_image and green text. All others hide the image with INVISIBLE,
        // which keeps its space, and use the normal colour.
        int selectedTab = tabHost.getCurrentTab();
        for(int i=0; i<tabHost.getTabWidget().getChildCount(); i++)
        {
            View head = (View)tabHost.getTabWidget().getChildAt(i);
            if(head != null)
            {
                View iv = head.findViewById(R.id.iv_image);
                TextView tv = (TextView)head.findViewById(R.id.tv_text);
                // Headers lacking iv_image or tv_text are skipped instead of failing.
                if(iv != null && tv != null)
                {
                    if(selectedTab == i)
                    {
                        iv.setVisibility(View.VISIBLE);
                        tv.setTextColor(getResources().getColor(R.color.titlebar_green));
                    }
                    else
                    {
                        iv.setVisibility(View.INVISIBLE);
                        tv.setTextColor(getResources().getColor(R.color.title_normal));
                    }
                }
            }
        }
    }
    
	
    /**
     *  响应取消操作
     */    
    private CancelCallback progressCancelListener = new HealthCallback(this);

    /**
     * 响应tab滑动操作
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event)
    {
        // These locals shadow the fields, and only ACTION_DOWN copies them into this.downX and
        // this.downY. Index 0 is the first pointer.
        float downX = event.getX(0);
        float downY = event.getY(0);
        if(event.getAction() == MotionEvent.ACTION_DOWN)
        {
        	this.downX = downX;
        	this.downY = downY;
            // Measured once, on the first touch, after the views have been laid out. For example,
            // content top 75 plus hsv top 0 and height 60 gives a threshold of 135.
            if(moveThreshold == 0)
            {
                HorizontalScrollView hsv = (HorizontalScrollView)findViewById(R.id.hsv);
                View uiRoot = getWindow().findViewById(android.R.id.content);
                moveThreshold = uiRoot.getTop()+hsv.getTop()+hsv.getHeight();
                tabWidth = uiRoot.getWidth()/5;                
            }
            // With a threshold of 135, a touch starting at y 200 enables moving, while one at y
            // 100, on the tab strip, does not.
            isDoingMove = (downY>moveThreshold);
            Log.i("me", "a.控制滑动  ACTION_DOWN bDoMove="+isDoingMove);
        }
        else if(event.getAction() == MotionEvent.ACTION_MOVE)
        {
            //  避免双点误切的问题
            if(event.getPointerCount() > 1)
            {
                // A second finger cancels the move for the rest of the gesture, so a two-finger
                // touch cannot switch tabs.
                isDoingMove = false;
            }
        }
        else if(event.getAction() == MotionEvent.ACTION_UP)
        {
            isDoingMove = false;
            dragCount = 0;
        }
        
        
        // Every event still goes through normal dispatch; this method only observes touches and
        // never consumes them.
        return super.dispatchTouchEvent(event);
    }    

    /**
     *  activity返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode,resultCode,data);
        // When a child returns result 1, this activity passes 1 to its own caller and closes.
        if(resultCode == 1){
			setResult(resultCode);
			finish();
			if(requestCode==18
					&&resultCode==7){
				LogoutHelper.clearLoginData();
    		}
		}
    }
}//class
