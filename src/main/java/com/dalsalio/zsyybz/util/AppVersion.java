/*
 * Reads the installed app's versionCode from the package manager, returning 0 when the package
 * info cannot be found.
 */
package com.dalsalio.zsyybz.util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AppVersion {
	public static Integer getVersionCode(Context context) {
		Integer versionCode = 0;
		try {
			versionCode = context.getPackageManager().getPackageInfo(
					context.getPackageName().toString(),0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionCode;
	}
}
