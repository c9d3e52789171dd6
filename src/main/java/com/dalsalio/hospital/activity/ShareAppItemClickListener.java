/*
 * Item listener for the share chooser: the tapped position is looked up in the activity's
 * shareAdapter, and a non-null entry receives the prepared share text through ShareUtils. The
 * dialog is dismissed after every tap, whether or not anything was shared.
 */
package com.dalsalio.hospital.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ResolveInfo;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.AdapterView;

import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.ShareUtils;

/**
 * 点击事件监听器：分享应用
 * 
 */
final class ShareAppItemClickListener implements AdapterView.OnItemClickListener {
    final HealthDetailActivity activity;
    private final String shareText;
    private final Dialog dialog;
    
    ShareAppItemClickListener(HealthDetailActivity activity, String shareText, Dialog dialog) {
        this.activity = activity;
        this.shareText = shareText;
        this.dialog = dialog;
    }
    
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // The adapter's items must be ResolveInfo; an item of another type would make this cast
        // throw.
        ResolveInfo item = (ResolveInfo) activity.shareAdapter.getItem(pos);

        if (item != null) {
            TelephonyManager mTelephonyMgr = (TelephonyManager) activity
                    .getSystemService(Context.TELEPHONY_SERVICE);
            mTelephonyMgr.getDeviceId();
            AppPrefs.readString("idcard", "");
            ShareUtils.shareText(shareText, activity, item);
        }
        
        dialog.dismiss();
    }
}
