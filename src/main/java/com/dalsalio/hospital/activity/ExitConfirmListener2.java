/*
 * Confirms logout from the my-service screen: records an analytics event, clears the stored token
 * and user profile preferences, turns off auto-login, wipes cached data including this user's
 * order history file and the hospital configs, and finishes the activity.
 */
package com.dalsalio.hospital.activity;

import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.FileUtils;

import java.io.File;

import org.json.JSONObject;

final class ExitConfirmListener2 implements DialogInterface.OnClickListener {
	final MyServiceActivity activity;

	ExitConfirmListener2(MyServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		MobclickAgent.onEvent(this.activity, "myServiceExit");
		AppPrefs.writeString("token", null);
		AppPrefs.writeString("lastSuccessIdCard", null);
		AppPrefs.writeString("username", null);
		AppPrefs.writeString("phoneNumber", null);
		AppPrefs.writeBoolean("autologin", false);
		AppPrefs.writeString("userEmail", null);
		AppPrefs.writeString("userAddress", null);
		AppPrefs.writeString("mediCard", null);
		AppPrefs.writeString("mediCardType", null);
		AppPrefs.readBoolean("homeAndScreen", false);
		AppDataStore.clearCache();
		String tmpDir = AppDataStore.getTmpDir();
		// The history path uses the idcard preference, which is not cleared above; for idcard "X"
		// it becomes tmpDir + "X" + separator + "histryOrder.dat", and with no stored idcard the
		// text "null" is put in its place.
		tmpDir = tmpDir + AppPrefs.readString("idcard", null) + File.separator
				+ "histryOrder.dat";
		FileUtils.deleteRecursively(tmpDir, true);
		AppDataStore.putJsonCache(tmpDir, null);
		AppDataStore.saveHospitalConfigs((JSONObject) null);
		this.activity.finish();
	}
}
