/*
 * Collects device and app details into one shared instance: subscriber id, device id, SIM serial,
 * app version, OS release, model, manufacturer, and screen size and density read from an
 * Activity's display. getInstance(context, activity) builds the instance on its first call and, if
 * no display metrics have been read yet, fills them in later from the activity passed in. The
 * no-argument getInstance only returns what already exists, which may be null. Each getter reads
 * its value lazily, keeps the first non-blank result and swallows failures, so the value stays
 * blank.
 */
package com.dalsalio.zsyybz.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

public final class DeviceInfo {
    private String osVersion = "";
    private String appVersion = "";
    private String imsi = "";
    private String simSerial = "";
    private String imei = "";
    private String deviceModel = "";
    private String manufacturer = "";
    /**
     * Screen values are stored as strings; blank or "0" means not yet read, which
     * updateDisplayMetrics checks with isEmptyOrZero.
     */
    private String screenWidth = "0";
    private String screenHeight = "0";
    private String screenDensity = "";
    private String densityDpi = "";
    /**
     * Shared instance, null until getInstance(context, activity) runs for the first time.
     */
    private static DeviceInfo instance = null;
    private DisplayMetrics displayMetrics = null;
    private Context context = null;

    /**
     * Returns null if the two-argument getInstance has not been called yet.
     */
    public static DeviceInfo getInstance() {
        return instance;
    }

    public static DeviceInfo getInstance(Context context, Activity activity) {
        if (instance == null) {
            instance = create(context, activity);
        } else if (instance.displayMetrics == null) {
            instance.updateDisplayMetrics(activity);
        }

        return instance;
    }

    private static DeviceInfo create(Context context, Activity activity) {
        if (instance == null) {
            instance = new DeviceInfo();
        }

        // With no context, neither telephony nor package data can be read, so the empty instance
        // is returned and the screen metrics also stay unread.
        if (context == null) {
            return instance;
        }

        instance.context = context;

        // The other identifiers are read only after a non-blank subscriber id is found; a blank
        // result or a thrown exception skips the whole block and leaves them all blank.
        if (isBlank(instance.imsi)) {
            try {
                TelephonyManager telephonyManager =
                        (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String imsi = telephonyManager.getSubscriberId();
                if (!isBlank(imsi)) {
                    instance.imsi = imsi;
                    instance.context = context;
                    // Each getter is called so that it caches its value in the matching instance
                    // field.
                    String imei = instance.getImei();
                    Log.i("me", "手机imei=" + instance.getImei());
                    instance.getSimSerial();
                    instance.getAppVersion();
                    String osVersion = instance.getOsVersion();
                    String model = instance.getDeviceModel();
                    String manufacturer = instance.getManufacturer();
                }
            } catch (Exception ex) {
            }
        }

        // Runs whether or not any telephony data was found.
        instance.updateDisplayMetrics(activity);

        return instance;
    }

    private String getOsVersion() {
        if (isBlank(osVersion)) {
            try {
                osVersion = Build.VERSION.RELEASE;
            } catch (Exception ex) {
            }
        }

        return osVersion;
    }

    /**
     * Uses the context set in create. A blank or failed versionName lookup leaves the field empty,
     * so the next call tries again.
     */
    private String getAppVersion() {
        if (isBlank(appVersion)) {
            try {
                String version =
                        context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                if (!isBlank(version)) {
                    appVersion = version;
                }
            } catch (Exception ex) {
            }
        }

        return appVersion;
    }

    private String getSimSerial() {
        if (isBlank(simSerial)) {
            try {
                TelephonyManager telephonyManager =
                        (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String simSerialNumber = telephonyManager.getSimSerialNumber();
                if (!isBlank(simSerialNumber)) {
                    simSerial = simSerialNumber;
                }
            } catch (Exception ex) {
            }
        }

        return simSerial;
    }

    /**
     * Needs the context set by create; with a null context, the exception is caught and the blank
     * value is returned.
     */
    public final String getImei() {
        if (isBlank(imei)) {
            try {
                TelephonyManager telephonyManager =
                        (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

                // The local variable shadows the field, which is why the assignment below uses
                // this.imei.
                String imei = telephonyManager.getDeviceId();

                if (!isBlank(imei)) {
                    this.imei = imei;
                }
            } catch (Exception ex) {
            }
        }
        return imei;
    }

    private String getDeviceModel() {
        if (isBlank(deviceModel)) {
            try {
                deviceModel = Build.MODEL;
            } catch (Exception ex) {
            }
        }
        return deviceModel;
    }

    private String getManufacturer() {
        if (isBlank(manufacturer)) {
            try {
                manufacturer = Build.MANUFACTURER;
            } catch (Exception ex) {
            }
        }
        return manufacturer;
    }

    private DisplayMetrics updateDisplayMetrics(Activity activity) {
        try {
            if (activity != null) {
                if (displayMetrics == null) {
                    displayMetrics = new DisplayMetrics();
                }

                // The display is read again while any of the four values is blank or "0", so one
                // missing value refreshes all four.
                if (isEmptyOrZero(screenWidth) || isEmptyOrZero(screenHeight)
                        || isEmptyOrZero(screenDensity) || isEmptyOrZero(densityDpi)) {
                    activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    screenWidth = String.valueOf(displayMetrics.widthPixels);
                    screenHeight = String.valueOf(displayMetrics.heightPixels);
                    screenDensity = String.valueOf(displayMetrics.density);
                    densityDpi = String.valueOf(displayMetrics.densityDpi);
                }
            }
        } catch (Exception ex) {
        }

        return displayMetrics;
    }

    private static boolean isEmptyOrZero(String target) {
        // The text is trimmed first, so " 0 " also counts as unread.
        return (target == null) || "".equals(target.trim()) || "0".equals(target.trim());
    }

    /**
     * Null, empty or whitespace-only text counts as blank.
     */
    private static boolean isBlank(String text) {
        if (text != null) {
            return "".equals(text.trim());
        }
        return true;
    }
}
