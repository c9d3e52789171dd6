/*
 * Shows the vaccine bulletin from the local store when one is saved. Otherwise it loads the
 * bulletin for the stored hospitalId, which falls back to an empty string when none is set.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.AppPrefs;

import org.json.JSONObject;

final class VaccineReloadClickListener implements View.OnClickListener {
	final YiMiaoJieZhongActivity activity;

	VaccineReloadClickListener(YiMiaoJieZhongActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		JSONObject json = AppDataStore.readVaccineBulletin();
		if (json == null) {
			String hosId = AppPrefs.readString("hospitalId", "");
			YiMiaoJieZhongActivity.loadBulletin(this.activity, hosId);
		} else {
			YiMiaoJieZhongActivity.showBulletin(this.activity, json);
		}
	}
}
