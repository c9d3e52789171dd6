/*
 * Forwards each progress value the WebView reports, from 0 to 100, to the activity's
 * updateProgress helper.
 */
package com.dalsalio.hospital.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ProgressWebChromeClient extends WebChromeClient {
	final YiYaoBaoJianActivity activity;

	ProgressWebChromeClient(YiYaoBaoJianActivity activity) {
		this.activity = activity;
	}

	public final void onProgressChanged(WebView webview, int i) {
		YiYaoBaoJianActivity.updateProgress(this.activity, i);
	}
}
