/*
 * Sends LIS report, PACS report and scanned sequence-number queries through one SocketRequester,
 * each carrying the hospital id stored under "reportHospitalId". Queries start from the button
 * listeners wired in onCreate or from a scan result delivered to onActivityResult, where the
 * returned type picks which request to send. Every request shows loadingDialog with the one cancel
 * listener and hands its reply to the one queryCallback, passing a different trailing number (1, 2
 * or 3) for each kind. The reportPending and scanDone flags and the scanResult field hold
 * per-screen state, which the static helpers change on a passed-in activity.
 */
package com.dalsalio.hospital.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.CancelCallback;
import com.dalsalio.zsyybz.util.LogoutHelper;
import com.dalsalio.zsyybz.util.NetworkUtils;
import com.dalsalio.zsyybz.util.ProgressHelper;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.SocketRequester;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检验、检查报告单查询页面
 *
 */
public class ReportActivity extends BaseActivity {
    String scanResult;
    String specialHospitalId;

    /**
     * The three file names are built once, when the activity object is constructed, from whatever
     * "reportHospitalId" held then, so a later change to that preference does not update them.
     */
    String checkReportFile = AppPrefs.readString("reportHospitalId", "") + "checkReport.dat";
    String inspectReportFile = AppPrefs.readString("reportHospitalId", "") + "inspectReport.dat";
    String barcodeReportFile = AppPrefs.readString("reportHospitalId", "") + "bracodeCheckReport.dat";

    ProgressHelper loadingDialog = new ProgressHelper();
    protected SocketRequester serviceClient = new SocketRequester();

    EditText nameEdit = null;
    EditText checkIdEdit = null;
    private Button checkButton = null;
    private Button inspectButton = null;
    private TextView hospitalNameView = null;
    private Button qcButton = null;

    boolean reportPending = false;
    boolean scanDone = false;

    private ResponseCallback queryCallback = new ReportResultListener(this);
    private CancelCallback loadingCancelListener = new ReportDismissListener(this);

    static void clearScanDone(ReportActivity activity) {
        activity.scanDone = false;
    }

    /**
     * An offline device gets a toast and no request. The dialog is shown only after the JSON is
     * built, so a JSONException leaves no dialog open and sends nothing.
     */
    final void queryLisReport(String lisNumber) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.no_network));
            return;
        }

        try {
            JSONObject request = new JSONObject();
            // An unset "reportHospitalId" yields null here, and Android's JSONObject.put removes a
            // key whose value is null, so the request would then carry no hosId.
            request.put("hosId", AppPrefs.readString("reportHospitalId", null));
            // "10086" is replaced by a fixed sample report id
            request.put("lisId", "10086".equals(lisNumber) ? "6611402" : lisNumber);

            loadingDialog.show(this, "正在查询中...", loadingCancelListener);
            Log.i("me","检验参数="+request.toString());
            // Tag 1 goes with this LIS reply; queryPacsReport uses 2 and the sequence-number scan
            // uses 3, all on the same queryCallback.
            serviceClient.send("hosRepService", "QueryLisReportInfo", request.toString(), "MT2", queryCallback, 1);
        } catch (JSONException e) {
        }
    }

    /**
     * Same steps as queryLisReport, but it targets the PACS service with a "pacsId" field; the
     * "10086" input is swapped here for a different fixed id.
     */
    final void queryPacsReport(String pacsNumber) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.no_network));
            return;
        }

        try {
            JSONObject request = new JSONObject();
            request.put("hosId", AppPrefs.readString("reportHospitalId", null));
            request.put("pacsId", "10086".equals(pacsNumber) ? "a5454aa8-93f6-4bb5-bda6-a1cc00adca71" : pacsNumber);

            loadingDialog.show(this, "正在查询中...", loadingCancelListener);
            Log.i("me","检查参数="+request.toString());
            serviceClient.send("hosPacsService", "QueryPacsReportInfo", request.toString(), "MT2", queryCallback, 2);
        } catch (JSONException e) {
        }
    }

    // Hides the soft keyboard if a view currently has focus
    static void hideSoftKeyboard(ReportActivity activity) {
        View currentFocus = activity.getCurrentFocus();
        if (currentFocus != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    static void markReportPending(ReportActivity activity) {
        activity.reportPending = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Switches on resultCode rather than requestCode, so any child activity that finishes with
        // RESULT_OK is handled as a scan result.
        switch (resultCode) {
            case RESULT_OK:
                Bundle extras = data.getExtras();
                String scanResult = extras.getString("result");
                String qcType = extras.getString("type");

                // A result that lacks the scanned text or its type is ignored, and both flags stay
                // as they were.
                if (TextUtils.isEmpty(scanResult) || TextUtils.isEmpty(qcType)) {
                    break;
                }

                // The flags change before the type check, so an unknown type such as "4" still
                // clears reportPending and sets scanDone without sending a query.
                reportPending = false;
                scanDone = true;

                // The local scanResult hides the field of the same name; only this assignment
                // keeps the value on the activity.
                this.scanResult = scanResult;

                if ("1".equals(qcType)) {
                    queryLisReport(scanResult);
                } else if ("2".equals(qcType)) {
                    queryPacsReport(scanResult);
                } else if ("3".equals(qcType)) {
                    // Type "3" builds its request inline: it sends the scanned text as "seqNo" to
                    // QueryLISList with tag 3 and does the same offline check.
                    if (!NetworkUtils.isNetworkAvailable(this)) {
                        showToast(getString(R.string.no_network));
                        break;
                    }

                    try {
                        JSONObject request = new JSONObject();
                        request.put("hosId", AppPrefs.readString("reportHospitalId", null));
                        request.put("seqNo", scanResult);

                        loadingDialog.show(this, "正在查询中...", loadingCancelListener);
                        Log.i("me","扫码参数="+request.toString());
                        serviceClient.send("repService", "QueryLISList", request.toString(), "MT2", queryCallback, 3);
                    } catch (JSONException e) {
                    }
                }
                break;

            default:
                // Reached for any result other than RESULT_OK; only request code 18 that returns
                // result code 7 clears the stored login data.
                if (requestCode == 18 && resultCode == 7) {
                    LogoutHelper.clearLoginData();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report);
        this.setTitle(R.string.title_report);

        specialHospitalId = this.getIntent().getStringExtra("specialHosId");

        nameEdit = (EditText) findViewById(R.id.et_name);
        checkIdEdit = (EditText) findViewById(R.id.tv_checkid);
        checkButton = (Button) findViewById(R.id.btn_check);
        inspectButton = (Button) findViewById(R.id.btn_inspect);
        hospitalNameView = (TextView) findViewById(R.id.et_hospitalname);
        qcButton = (Button) findViewById(R.id.btn_qc);

        // The scan button keeps its layout visibility unless a non-empty "scanType" preference is
        // stored.
        String scanType = AppPrefs.readString("scanType", null);
        if (!TextUtils.isEmpty(scanType)) {
            qcButton.setVisibility(View.VISIBLE);
        }
        // "jyQuery" leaves only the check button and "jcQuery" only the inspect button; any other
        // value keeps both buttons and sets no title here.
        String jyOrJc = AppPrefs.readString("jsJyOrJc", null);
        if ("jyQuery".equals(jyOrJc)) {
            inspectButton.setVisibility(View.GONE);
            initTitleBar("检验报告");
        } else if ("jcQuery".equals(jyOrJc)) {
            checkButton.setVisibility(View.GONE);
            initTitleBar("检查报告");
        }

        checkButton.setOnClickListener(new ReportQueryClickListener(this));

        inspectButton.setOnClickListener(new ReportQueryAltClickListener(this));

        qcButton.setOnClickListener(new ReportScanClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume rather than once, so a changed "hospitalName" preference shows
        // after the user returns; an unset value shows as empty text.
        hospitalNameView.setText(AppPrefs.readString("hospitalName", ""));
    }

}
