/*
 * Lists the user's favourite doctors and lets them cancel a favourite. onCreate wires the views,
 * the adapter over collectList and the listener objects, then starts the page counters at 1.
 * onResume calls loadCollectList whenever collectList is empty. loadCollectList and cancelCollect
 * each check the network, open the shared progress dialog with loadingCallback and send a
 * "myCollectService" request. Both replies go to the one responseCallback. The two calls differ in
 * the method name and the final integer: 3 for the query, 5 for the cancel.
 */
package com.dalsalio.hospital.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.adapter.CollectDoctorAdapter;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.CancelCallback;
import com.dalsalio.zsyybz.util.ImageLoader2;
import com.dalsalio.zsyybz.util.LogoutHelper;
import com.dalsalio.zsyybz.util.NetworkUtils;
import com.dalsalio.zsyybz.util.ProgressHelper;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.SocketRequester;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCollectActivity extends BaseActivity {
    ProgressHelper progressRequest = new ProgressHelper();
    protected SocketRequester serviceClient = new SocketRequester();

    TextView tvHospital = null;
    TextView tvDoctor = null;
    TextView tvNews = null;

    View ivImageOne = null;
    View ivImageTwo = null;
    View ivImageThree = null;

    ListView lvDoctor = null;
    CollectDoctorAdapter collectAdapter = null;

    /**
     * Passed by reference to CollectDoctorAdapter in onCreate, so the emptiness check in onResume
     * looks at the same instance the adapter was given.
     */
    ArrayList collectList = new ArrayList();

    private int doctorPage = 0;
    /**
     * Only currentPage goes into the query. onCreate starts it at 1.
     */
    int currentPage = 0;
    private int hospitalPage = 0;
    private int newsPage = 0;

    int tabIndex = 0;
    private int pageCount = 0;

    private boolean isLoading = false;
    boolean hasMore = false;
    private boolean isCancelling = false;
    String selectedId = null;

    int cancelTarget = -1;

    TextView tvNoMessage = null;

    private boolean isFirstLoad = true;


    private AdapterView.OnItemClickListener itemClickListener6 = new CollectItemClickListener(this);


    DialogInterface.OnClickListener dialogClickListener = new CollectDeleteConfirmListener(this);

    private AbsListView.OnScrollListener scrollListener = new CollectScrollListener(this);


    private View.OnClickListener tvDoctorClickListener = new CollectTabClickListener(this);

    CancelCallback loadingCallback = new CollectReloadCallback(this);
    ResponseCallback responseCallback = new CollectResponseListener(this);

    void cancelCollect(String collectId) {
        // Returns early with a no-network toast when offline, so no dialog opens and no request
        // goes out.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.no_network));
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject();
            // A null collectId leaves the key out, because org.json's put removes a mapping whose
            // value is null.
            jsonObject.put("collectId", collectId);

            progressRequest.show(MyCollectActivity.this, "正在取消收藏中...", loadingCallback);
            serviceClient.send("myCollectService", "CancelMyCollect", jsonObject.toString(), "PC2", responseCallback, 5);
        } catch (JSONException e) {
        }
    }

    final void loadCollectList() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.no_network));
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject();
            // Defaults to null when no "hospitalIds" preference is stored, and put with null then
            // leaves hosIds out of the request.
            jsonObject.put("hosIds", AppPrefs.readString("hospitalIds", null));
            jsonObject.put("collectType", "2");
            // Sent as a string, e.g. currentPage 1 becomes "1".
            jsonObject.put("page", currentPage + "");

            progressRequest.show(MyCollectActivity.this, "正在查询医生收藏中...", loadingCallback);
            serviceClient.send("myCollectService", "QueryMyCollectList", jsonObject.toString(), "PC2", responseCallback, 3);
        } catch (JSONException e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is tested before requestCode. Any child that returns 1 closes this screen and
        // passes 1 up to its own caller, even for request 18.
        if (resultCode == 1) {
            setResult(1);
            finish();
        } else if (resultCode == 9) {
            startActivity(new Intent(this, OrderRecordActivity.class));
        } else if (requestCode == 18 && resultCode == 7) {
            LogoutHelper.clearLoginData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_collect);

        initTitleBar("我的收藏");

        // Hands this activity to ImageLoader2. onDestroy calls clearRequests before the base
        // teardown.
        ImageLoader2.setActivity(this);
        MobclickAgent.onEvent(this, "myCollectClickEvent");
        tvHospital = (TextView) findViewById(R.id.tv_hospital);
        tvDoctor = (TextView) findViewById(R.id.tv_doctor);
        tvNews = (TextView) findViewById(R.id.tv_news);
        ivImageOne = findViewById(R.id.iv_image_one);
        ivImageTwo = findViewById(R.id.iv_image_two);
        ivImageThree = findViewById(R.id.iv_image_three);

        lvDoctor = (ListView) findViewById(R.id.lv_doctor);
        tvNoMessage = (TextView) findViewById(R.id.tv_no_message);

        collectAdapter = new CollectDoctorAdapter(this, collectList);
        lvDoctor.setAdapter(collectAdapter);

        tvDoctor.setOnClickListener(tvDoctorClickListener);
        lvDoctor.setOnScrollListener(scrollListener);
        lvDoctor.setOnItemLongClickListener(new CollectItemLongClickListener(this));
        lvDoctor.setOnItemClickListener(itemClickListener6);

        // doctorPage, currentPage and hospitalPage count from 1 from here on, while newsPage stays
        // at 0.
        doctorPage = 1;
        currentPage = 1;
        hospitalPage = 1;
    }

    @Override
    protected void onDestroy() {
        ImageLoader2.clearRequests();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Loading only when the list is empty means that returning to this screen after a
        // successful load does not query again.
        if (collectList == null || collectList.isEmpty()) {
            loadCollectList();
        }
    }
}
