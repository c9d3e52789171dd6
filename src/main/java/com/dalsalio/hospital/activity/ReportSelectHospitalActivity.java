/*
 * Shows the hospitals whose reports can be queried. It uses the report hospital list held by
 * AppDataStore when one is stored, and otherwise requests the list from "hospitalService".
 * onCreate wires the list view, adapter and search button; onResume then fills the adapter or
 * starts the network request, whose reply goes to queryCallback. initTitleBar shows the title
 * bar's extra button, and onResume hides it again whenever a "token" preference is non-empty. A
 * result of 8 for request 5 replaces this screen with CheckActivity.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.adapter.HospitalListAdapter;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.data.ThreeFieldBean;
import com.dalsalio.zsyybz.util.CancelCallback;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.LogoutHelper;
import com.dalsalio.zsyybz.util.NetworkUtils;
import com.dalsalio.zsyybz.util.ProgressHelper;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.SocketRequester;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报告单 选择查询医院页面
 *
 */
public class ReportSelectHospitalActivity extends BaseActivity {
    ArrayList<ThreeFieldBean> hospitalList;
    ProgressHelper loadingDialog = new ProgressHelper();
    protected SocketRequester serviceClient = new SocketRequester();
    HospitalListAdapter hospitalAdapter = null;
    ListView hospitalListView = null;
    TextView hospitalNameView = null;
    private TextView searchButton = null;
    String searchKeyword = null;
    private View.OnClickListener searchClickListener = new HospitalFilterClickListener(this);
    private AdapterView.OnItemClickListener itemClickListener8 = new HospitalItemClickListener3(this);
    private CancelCallback loadingCancelListener = new HospitalDismissListener(this);
    private ResponseCallback queryCallback = new HospitalLoadListener(this);

    /**
     * Walks data.hosList in the stored JSON and builds one ThreeFieldBean for each non-null entry.
     * The "hoslId", "hosName" and "hosScan" strings become its primary, secondary and tertiary
     * fields. A null or empty hosList array gives an empty list rather than null.
     */
    static ArrayList loadHospitalList() {
        JSONObject hospitalXml = AppDataStore.readReportHospitalList();
        JSONObject dataObj = JsonUtils.getChildObject(hospitalXml, "data");
        JSONArray dataArray = JsonUtils.getChildArray(dataObj, "hosList");
        ArrayList hospitalList = new ArrayList();
        if ((dataArray != null) && (dataArray.length() > 0)){
            for (int index = 0; index < dataArray.length(); index++) {
                JSONObject hospitalObj = JsonUtils.getObjectAt(dataArray, index);
                if (hospitalObj != null) {

                    String hospitalId = JsonUtils.getString(hospitalObj, "hoslId");
                    String hospitalName = JsonUtils.getString(hospitalObj, "hosName");
                    String hosscan=JsonUtils.getString(hospitalObj, "hosScan");


                    ThreeFieldBean hospitalBean = new ThreeFieldBean();
                    hospitalBean.setPrimary(hospitalId);
                    hospitalBean.setSecondary(hospitalName);
                    hospitalBean.setTertiary(hosscan);
                    hospitalList.add(hospitalBean);
                }
            }
        }

        return hospitalList;
    }

    @Override
    public final void initTitleBar(String title) {
        titleView = (TextView) findViewById(R.id.tv_titlebar);
        backButton = (Button) findViewById(R.id.iv_backtitle);
        moreButton = (Button) findViewById(R.id.btn_more);
        titleView.setText(title);
        backButton.setOnClickListener(new HospitalBackClickListener(this));
        moreButton.setBackgroundResource(R.drawable.btn_iv_login_img);
        moreButton.setVisibility(View.VISIBLE);

        moreButton.setOnClickListener(new HospitalLoginClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        // Switches on requestCode. Only result 8 for request 5 leaves this screen: it starts
        // CheckActivity and calls finish, so going back does not return here.
        switch (requestCode) {
            case 5:
                if (resultCode == 8){
                    startActivity(new Intent(this, CheckActivity.class));
                    finish();
                }

                break;

            default:
                // Any other request falls through here, where only request 18 that returns result
                // 7 clears stored login data.
                if (requestCode == 18 && resultCode == 7) {
                    LogoutHelper.clearLoginData();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.select_hospital1);
        initTitleBar("可查医院");

        hospitalListView = (ListView) findViewById(R.id.lv_hospital_list);
        hospitalNameView = (TextView) findViewById(R.id.et_hospital_name);
        searchButton = (TextView) findViewById(R.id.btn_search);

        hospitalAdapter = new HospitalListAdapter(this);
        hospitalListView.setAdapter(hospitalAdapter);

        hospitalListView.setOnItemClickListener(itemClickListener8);

        searchButton.setOnClickListener(searchClickListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so the button disappears once a token is stored. Nothing here
        // makes it visible again if the token is later cleared.
        String token = AppPrefs.readString("token", null);
        if (!TextUtils.isEmpty(token)) {
            moreButton.setVisibility(View.GONE);
        }

        // On this path the store is read twice: here to test that a list exists, and again inside
        // loadHospitalList.
        JSONObject hospitalXml = AppDataStore.readReportHospitalList();
        if (hospitalXml != null) {

            hospitalList = loadHospitalList();



            hospitalAdapter.setItems(hospitalList);
            hospitalAdapter.notifyDataSetChanged();


        } else {
            // With no stored list and no network, the screen shows only a toast and the list stays
            // empty until a later resume tries again.
            if (!NetworkUtils.isNetworkAvailable(this)) {
                showToast(getString(R.string.no_network));
            } else {
                try {
                    JSONObject loginObject = new JSONObject();
                    //请求数据："type":"2"
                    loginObject.put("type", "2");


                    // The dialog appears only after the request JSON is built. The reply then
                    // reaches queryCallback with tag 1.
                    loadingDialog.show(this, "正在查询医院信息中...", loadingCancelListener);
                    serviceClient.send("hospitalService", "QueryHosByBusinessStatus", loginObject.toString(), "MT2", queryCallback, 1);
                } catch (JSONException error) {
                }
            }
        }
    }
}
