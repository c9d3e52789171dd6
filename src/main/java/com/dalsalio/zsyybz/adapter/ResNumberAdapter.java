/*
 * Shows one row per PagingInfo item in items: an order-number line built from the page size and,
 * below it in green, the cursor string formatted as a time. Each view is tagged with the position
 * it was built for, and that tag decides whether a recycled view can be returned as is.
 */
package com.dalsalio.zsyybz.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.PagingInfo;
import com.dalsalio.zsyybz.util.DateUtils;

/**
 * 
 * ResNumberAdapter - 选择号源时间适配类，继承至BaseListAdapter
 * 序号，号源，时间的显示
 * 
 * 
 */
@SuppressWarnings({ "rawtypes"})
public final class ResNumberAdapter extends BaseListAdapter {
    public ResNumberAdapter(Context context) {
        super(context);
    }

	public final Object getItem(int position) {
		return null;
	}

	public final long getItemId(int position) {
		return 0;
	}

	public final int getCount() {
		return items != null ? items.size() : 0;
	}

    public final View getView(int position, View convertView, ViewGroup parent) {
        // A view already tagged with this position is returned untouched. Any other position gets
        // a freshly inflated view, so a recycled view is replaced rather than rebound.
        boolean apply = true;
        if (convertView != null) {
            if (((Integer) convertView.getTag()) == position) {
                apply = false;
            }
        }
        if (apply) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.text_item,
                    parent, false);

            PagingInfo bean = (PagingInfo) items.get(position);
            // resNumber comes from String.valueOf and is never empty, so in practice the check
            // below depends only on resTime.
            String resNumber = String.valueOf(bean.getPageSize());
            String resTime = bean.getCursor();
            if(!TextUtils.isEmpty(resNumber)&&!TextUtils.isEmpty(resTime))
            {
            // Cursor strings shorter than four characters are shown unformatted.
            if (resTime.length() >= 4) {
            	resTime = DateUtils.formatHourMinute(resTime);
            }
            Log.i("me", "选择时间序号传递=====numId=" + bean.getPageIndex() + " resNumber="
                    + resNumber + " resTime=" + resTime);
            TextView tvText = (TextView) convertView.findViewById(R.id.text_name);
            tvText.setText(Html.fromHtml(context.getResources().getString(R.string.order_number,
                    resNumber)
                    + "<br>"
                    + "<font color='#7DCF00'>"
                    + resTime
                    + "</font>"));
            }
            convertView.setTag(position);
        }
        return convertView;
    }
}
