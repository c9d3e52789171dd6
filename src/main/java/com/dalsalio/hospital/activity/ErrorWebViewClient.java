/*
 * WebView client for the health-info screen that keeps link navigation inside the same WebView and
 * treats the loadFinished flag as an error marker.
 */
package com.dalsalio.hospital.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ErrorWebViewClient extends WebViewClient {
	final YiYaoBaoJianActivity activity;

	ErrorWebViewClient(YiYaoBaoJianActivity activity) {
		this.activity = activity;
	}

	public final void onPageFinished(WebView webview, String s) {
		super.onPageFinished(webview, s);
		// Only onReceivedError sets loadFinished. So a page that finishes after an error shows the
		// reload controls instead of the content, and otherwise progress is forced to 100.
		if (this.activity.loadFinished) {
			this.activity.showToast("网络不给力");
			this.activity.progressBar.setVisibility(View.GONE);
			this.activity.progressLayout.setVisibility(View.VISIBLE);
			this.activity.reloadButton.setVisibility(View.VISIBLE);
			this.activity.webView.setVisibility(View.GONE);
		} else {
			YiYaoBaoJianActivity.updateProgress(this.activity, 100);
		}
	}

	public final void onReceivedError(WebView webview, int i, String s, String s1) {
		this.activity.loadFinished = true;
	}

	public final boolean shouldOverrideUrlLoading(WebView webview, String s) {
		webview.loadUrl(s);
		// Loading the URL here and returning true keeps links inside this WebView.
		return true;
	}
}
