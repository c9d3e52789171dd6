/*
 * Shows a caller-supplied list of UserProfile objects as body-check rows. The row's five TextViews
 * are cached in a BodyCheckViewHolder kept as the view tag, so recycled rows skip findViewById.
 * Each label is filled from a profile getter in a fixed mapping, and the status reads "未查看" when
 * getEmail() equals "0" and "已查看" otherwise.
 */
package com.dalsalio.zsyybz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.UserProfile;

import java.util.ArrayList;

public final class BodyCheckAdapter extends BaseListAdapter {
    /**
     * Held by reference as passed in; elements are cast to UserProfile in getView.
     */
    private ArrayList items;

    /**
     * 构造函数
     *
     * @param context
     */
    public BodyCheckAdapter(Context context, ArrayList items) {
        super(context);
        this.items = items;
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public final int getCount() {
        // The list given to the constructor must not be null, or this throws.
        return items.size();
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public final Object getItem(int position) {
        Object profile = null;
        // Out-of-range positions return null instead of throwing.
        if (position >= 0 && position < items.size()) {
            profile = items.get(position);
        }
        return profile;
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public final long getItemId(int position) {
        return 0;
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        BodyCheckViewHolder holder = null;
        if (convertView == null) {
            // With no parent passed, the layout_* attributes on the row's root are not applied.
            convertView = inflater.inflate(R.layout.body_check_list_item, null);
            holder = new BodyCheckViewHolder();
            holder.orderIdView = (TextView) convertView.findViewById(R.id.tv_order);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_time);
            holder.departView = (TextView) convertView.findViewById(R.id.tv_company);
            holder.statusView = (TextView) convertView.findViewById(R.id.tv_report_status);
            convertView.setTag(holder);
        } else {
            holder = (BodyCheckViewHolder) convertView.getTag();
        }

        // Unlike getItem there is no bounds check here; a null element leaves a recycled row's old
        // texts in place.
        UserProfile profile = (UserProfile) items.get(position);
        if (profile != null) {
            // The order line is filled from getName(), the examinee line from getPhone(), the date
            // from getIdCard() and the unit from getAddress().
            holder.orderIdView.setText("单号：" + profile.getName());
            holder.nameView.setText("体检人：" + profile.getPhone());
            holder.dateView.setText("日期：" + profile.getIdCard());
            holder.departView.setText("单位：" + profile.getAddress());
            // Any email value other than "0", including null, shows the viewed status.
            if ("0".equals(profile.getEmail())) {
                holder.statusView.setText("未查看");
            } else {
                holder.statusView.setText("已查看");
            }
        }

        return convertView;
    }

}
