/*
 * Finds installed apps that accept plain-text ACTION_SEND and keeps only those recognised as one
 * of five share targets, matched on both the app label and the package name. getShareTargets
 * queries the package manager, removes repeated packages so each app appears once, and filters the
 * rest through getShareAppType. shareText then starts the chosen activity directly, with the text
 * as EXTRA_TEXT.
 */
package com.dalsalio.zsyybz.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class ShareUtils {
    /**
     * Returns 1 to 5 for a recognised label and package pair and 0 otherwise; the checks run in
     * order and the first match wins. For example, a label containing 微信 in a com.tencent package
     * gives 3, while a label containing both 微博 and QQ in com.tencent gives 2.
     */
    private static int getShareAppType(ResolveInfo resolveInfo, Activity activity) {
        int appType = 0;
        ApplicationInfo applicationInfo = resolveInfo.activityInfo.applicationInfo;
        String appName = applicationInfo.loadLabel(activity.getPackageManager()).toString();
        String packageName = applicationInfo.packageName;

        Log.i("me", "tmp_appName=" + appName + " packageName=" + applicationInfo.packageName);
        String weiBo = "微博";
        String xinLang = "com.sina";
        String qQ = "QQ";
        String weiXin = "微信";
        String tencent = "com.tencent";
        String message = "信息";
        String messageId = "com.android.mms";

        // Every test needs both the label text and the package text, so a label containing 信息 from
        // a package other than com.android.mms gives 0.
        if (appName.contains(weiBo) && packageName.contains(xinLang)) {
            appType = 1;
        } else if (appName.contains(weiBo) && packageName.contains(tencent)) {
            appType = 2;
        } else if (appName.contains(weiXin) && packageName.contains(tencent)) {
            appType = 3;
        } else if (appName.contains(qQ) && packageName.contains(tencent)) {
            appType = 4;
        } else if (appName.contains(message) && packageName.contains(messageId)) {
            appType = 5;
        }

        return appType;
    }

    public static ArrayList getShareTargets(Activity activity) {
        ArrayList shareTargetList = new ArrayList();
        Intent shareIntent = new Intent(Intent.ACTION_SEND, null);
        shareIntent.addCategory(Intent.CATEGORY_DEFAULT);
        shareIntent.setType("text/plain");

        PackageManager packageManager = activity.getPackageManager();
        // Lists resolved activities for text/plain sends; one app can appear here with several
        // activities.
        List infoList = packageManager.queryIntentActivities(shareIntent, 0);
        infoList = removeDuplicatePackages(infoList);
        if (infoList.size() > 0) {
            for (int i = 0; i < infoList.size(); i++) {
                ResolveInfo resolveInfo = (ResolveInfo) infoList.get(i);
                Log.i("me",
                        "获得所有带Intent.ACTION_SEND的应用列表=" + resolveInfo.activityInfo.packageName + " "
                                + resolveInfo.activityInfo.applicationInfo.packageName);
                // getShareAppType returns only 0 to 5, so this range keeps exactly the recognised
                // apps.
                if (getShareAppType(resolveInfo, activity) > 0
                        && getShareAppType(resolveInfo, activity) <= 5) {
                    shareTargetList.add(resolveInfo);
                }
            }
        }

        return shareTargetList;
    }

    /**
     * Removes entries in place from the list passed in and returns that same list, keeping the
     * first entry for each package. j walks downward so that removals never shift entries still to
     * be checked. For example, packages [A, B, A, C, B] become [A, B, C].
     */
    private static List removeDuplicatePackages(List resolveInfos) {
        for (int i = 0; i < resolveInfos.size() - 1; i++) {
            for (int j = resolveInfos.size() - 1; j > i; j--) {
                if ((resolveInfos.get(j) != null)
                        && (resolveInfos.get(i) != null)
                        && ((ResolveInfo) resolveInfos.get(j)).activityInfo.applicationInfo.packageName
                                .equals(((ResolveInfo) resolveInfos.get(i)).activityInfo.applicationInfo.packageName)) {
                    resolveInfos.remove(j);
                }
            }
        }

        return resolveInfos;
    }

    public static void shareText(String text, Activity activity, ResolveInfo resolveInfo) {
        // A missing target activity or any other failure is caught and only printed.
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // Targets the exact activity named in the ResolveInfo, so no chooser appears.
            ComponentName componentName =
                    new ComponentName(resolveInfo.activityInfo.packageName,
                            resolveInfo.activityInfo.name);
            shareIntent.setComponent(componentName);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, text);
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(shareIntent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
