/*
 * Runs the startup checks and then leaves the startup screen. It clears the saved session and
 * temporary files, wipes downloads and the cache when the last exit is at least a day old, and
 * adds a launcher shortcut on the first run only. It then starts the home screen picked by the
 * versionFlag resource, passing on the startup activity's push and navigation values.
 */
package com.dalsalio.hospital.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.FileUtils;

final class StartupTask
    implements Runnable
{
    final StartupActivity activity;

    StartupTask(StartupActivity startupactivity)
    {
        activity = startupactivity;
    }

    /**
     * 每次启动后必做的检测操作
     */
    public final void run()
    {
        AppPrefs.clearSession();//将之前已经存在的session都清除
        FileUtils.deleteRecursively(AppDataStore.getTmpDir(), false);//删除临时文件夹里的内容
        String s = AppPrefs.readString("exitTime", "");//获取上次退出的时间
        // A missing or unparsable exitTime leaves 0, so the elapsed time equals the current epoch
        // millis and the day-old cleanup always runs.
        long l = 0L;
        if(!TextUtils.isEmpty(s))
            try
            {
                l = Long.parseLong(s);//把上次退出时间转换成long
            }
            catch(Exception exception) { }
        long l1 = System.currentTimeMillis();
        Log.i("me", (new StringBuilder("登录时间=")).append(l).append(" ").append(l1).toString());
        // Worked example: an exit at 1,000,000 and a current time of 87,400,000 give 86,400,000,
        // exactly one day, so the cleanup runs. A clock set earlier than the saved exit makes this
        // value negative and skips the cleanup.
        long l2 = l1 - l;
        if(l2 >= 0x5265c00L)//如果相差时间不少于一天 = 24*3600*1000
        {
            FileUtils.deleteRecursively(AppDataStore.getDownloadDir(), false);
            AppDataStore.clearCache();
        }
        //判断是否第一次登录
        if(AppPrefs.readBoolean("isFirst", true))
        {
        	//创建快捷方式
            Intent intent1 = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");//设置快捷方式标识
            //快捷名称
            intent1.putExtra("android.intent.extra.shortcut.NAME", activity.getString(R.string.app_name));
            intent1.putExtra("duplicate", false);
            Intent intent2 = new Intent("android.intent.action.MAIN");
            intent2.addCategory("android.intent.category.LAUNCHER");
            // The shortcut targets StartupActivity by class name, so launching from it runs these
            // checks too.
            intent2.setComponent(new ComponentName(activity.getPackageName(), "com.dalsalio.hospital.activity.StartupActivity"));
            intent1.putExtra("android.intent.extra.shortcut.INTENT", intent2);//快捷的Intent
            intent1.putExtra("android.intent.extra.shortcut.ICON_RESOURCE",
                    android.content.Intent.ShortcutIconResource.fromContext(activity, R.drawable.logo_icon));
            activity.sendBroadcast(intent1);
            AppPrefs.writeBoolean("isFirst", false);//设置不是第一次
        }
        Intent intent= new Intent();
        // Values "1", "2" and "3" choose among the three home screen activities.
        if("1".equals(activity.getString(R.string.versionFlag))){
        	intent.setClass(activity, IndexActivity.class);
        }else if("2".equals(activity.getString(R.string.versionFlag))){
        	intent.setClass(activity, HomepageActivityGrid.class);
        }else if("3".equals(activity.getString(R.string.versionFlag))){
        	intent.setClass(activity, HomepageActivityList.class);
        }
        // An existing home screen instance is brought forward instead of being stacked again.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("fromHome",activity.fromHomeFlag);//确定是否从首页跳转
        intent.putExtra("toTypeId",activity.toTypeId);
        intent.putExtra("pushHosId",activity.pushHosId);
		// pushBchao is added only when it is non-empty, while the other three extras are always
		// sent.
		if(!TextUtils.isEmpty(activity.pushBchao)){
			intent.putExtra("pushBchao",activity.pushBchao);
		}
        activity.startActivity(intent);
        // Finishing removes the startup screen, so back from home does not return to it.
        activity.finish();
    }
}
