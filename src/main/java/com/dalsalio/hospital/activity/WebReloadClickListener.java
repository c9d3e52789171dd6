/*
 * Retries a failed page load, but only while the progress bar is hidden. It clears the
 * loadFinished error flag, shows the progress views, hides the reload button and reloads the
 * WebView.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

final class WebReloadClickListener implements View.OnClickListener {
	final YiYaoBaoJianActivity activity;

	WebReloadClickListener(YiYaoBaoJianActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		if (this.activity.progressBar.getVisibility() == View.GONE) {
			this.activity.loadFinished = false;
			this.activity.progressLayout.setVisibility(View.VISIBLE);
			this.activity.progressBar.setVisibility(View.VISIBLE);
			this.activity.reloadButton.setVisibility(View.GONE);
			this.activity.webView.reload();
		}
	}
}
