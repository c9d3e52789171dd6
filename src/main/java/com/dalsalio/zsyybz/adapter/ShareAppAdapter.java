/*
 * Fills the share dialog list with one row per ResolveInfo in items, showing the app's label with
 * its icon on the left. Recycled rows are reused but rebound on every call, since the label and
 * icon are set each time.
 */
package com.dalsalio.zsyybz.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;

//分享应用类
public final class ShareAppAdapter extends BaseListAdapter {
    public ShareAppAdapter(Context context) {
        super(context);
    }

    @Override
    public final int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public final Object getItem(int arg0) {
        return items.get(arg0);
    }

    @Override
    public final long getItemId(int arg0) {
        return 0;
    }

    @Override
    public final View getView(int pos, View view, ViewGroup parent) {
        boolean needRefresh = view == null ? true : false;
        if (needRefresh) {
            view = inflater.inflate(R.layout.custom_dialog_share_item, parent, false);
        }
        if (items != null && items.size() > 0) {

            ResolveInfo resolve = (ResolveInfo) items.get(pos);
            if (resolve != null) {
                // The label comes from the owning application, not the activity, so every share
                // target of one app shows the same name.
                ApplicationInfo applicationInfo = resolve.activityInfo.applicationInfo;
                String strLable = applicationInfo.loadLabel(context.getPackageManager()).toString();
                String packageName = applicationInfo.packageName;
                // A label containing the microblog word is replaced with a fixed name chosen by
                // which of two vendor prefixes the package name contains.
                if (!TextUtils.isEmpty(strLable) && strLable.contains("微博") && packageName.contains("com.sina")) {
                    strLable = "新浪微博";
                }

                if (!TextUtils.isEmpty(strLable) && strLable.contains("微博") && packageName.contains("com.tencent")) {
                    strLable = "腾讯微博";
                }


                Drawable drawable = resolve.loadIcon(context.getPackageManager());
                TextView textView = (TextView) view.findViewById(R.id.text_name);
                // setCompoundDrawables draws using the drawable's own bounds, so they are set to
                // its minimum size first; without this the icon would have empty bounds and not
                // show.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(drawable, null, null, null);
                textView.setText(strLable);
            }
        }
        return view;
    }
}
