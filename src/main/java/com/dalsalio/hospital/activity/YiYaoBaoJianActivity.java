/*
 * Shows one web page in a WebView behind a progress overlay, with JavaScript enabled and
 * cache-first loading. updateProgress sets the bar value; once progress passes 70 it hides the
 * overlay and reload icon and shows the page, unless loadFinished is true. The Back key closes the
 * screen on the start page and otherwise steps back through the page history.
 */
package com.dalsalio.hospital.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;

public class YiYaoBaoJianActivity extends BaseActivity {
    boolean loadFinished = false;
    WebView webView = null;
    ProgressBar progressBar = null;
    LinearLayout progressLayout = null;
    ImageView reloadButton = null;

    private String defaultUrl = "http://drugs.dxy.cn/139/aspirin.htm";

    /**
     * 更新加载进度：超过70时隐藏进度条并显示网页
     */
    static void updateProgress(YiYaoBaoJianActivity activity, int progress) {
        activity.progressBar.setProgress(progress);
        // For example, 71 hides the overlay and shows the page. 70 or less shows both progress
        // views again, but does not hide the page.
        if (progress > 70) {
            if (!activity.loadFinished) {
                activity.progressBar.setVisibility(View.GONE);
                activity.progressLayout.setVisibility(View.GONE);
                activity.reloadButton.setVisibility(View.GONE);
                activity.webView.setVisibility(View.VISIBLE);
            }
        } else {
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.progressLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 医药保健网页界面
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yiyaobaojian);

        backButton = (Button) findViewById(R.id.iv_backtitle);
        backButton.setOnClickListener(new BaseActivityFinishListener(this));
        titleView = (TextView) findViewById(R.id.tv_titlebar);
        reloadButton = (ImageView) findViewById(R.id.iv_reload);
        progressBar = (ProgressBar) findViewById(R.id.pb_process);
        progressLayout = (LinearLayout) findViewById(R.id.pro_bar);
        webView = (WebView) findViewById(R.id.webview);

        WebSettings webSetting = webView.getSettings();
        // JavaScript is allowed to run, and to open windows without a user gesture.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        // Cached copies are used even when stale; the network is used only when nothing is cached.
        webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.setWebChromeClient(new ProgressWebChromeClient(this));
        webView.setWebViewClient(new ErrorWebViewClient(this));

        if (defaultUrl != null) {
            webView.loadUrl(defaultUrl);
        } else {
            progressBar.setVisibility(View.GONE);
            reloadButton.setVisibility(View.VISIBLE);
        }

        progressLayout.setOnClickListener(new WebReloadClickListener(this));
    }

    @Override
    protected void onDestroy() {
        // Any load still running is stopped before the activity is torn down.
        webView.stopLoading();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            // On the start URL the screen finishes, and the key still goes on to the base
            // handling. A page with history goes back and consumes the key.
            if (defaultUrl.equals(webView.getUrl())) {
                finish();
            } else if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }
}
