/*
 * Shows a booking-tips page from the app's assets in a WebView. Its button gets a listener holding
 * this activity. The handler field is created with the activity, on the thread that builds it.
 */
package com.dalsalio.hospital.activity;

import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.Button;

import com.dalsalio.jxzyyy.R;

/**
 * 预约挂号功能入口
 */
public class YuYueGuaHaoActivity extends BaseActivity {
    private WebView tipWebView;
    private Button bookButton;

    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yywxts);
        initTitleBar("预约温馨提示");

        tipWebView = (WebView) findViewById(R.id.yywxts_web);
        tipWebView.loadUrl("file:///android_asset/yywxts.html");
        bookButton = (Button) findViewById(R.id.btn_yuyue);
        bookButton.setOnClickListener(new DelayedSelectDepartmentClickListener(this));
    }
}
