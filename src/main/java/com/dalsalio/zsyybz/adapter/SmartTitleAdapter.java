/*
 * Shows a title list from its own raw list items3 of StringPair items, displaying each pair's
 * second value. Count, item and id (the position) all come from that list.
 */
package com.dalsalio.zsyybz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.StringPair;

import java.util.ArrayList;

/**
 * SmartTitleAdapter - 标题列表Adapter
 * 
 */
@SuppressWarnings({"rawtypes"})
public final class SmartTitleAdapter extends BaseListAdapter {
    private ArrayList items3;

    public SmartTitleAdapter(Context context, ArrayList items) {
        super(context);
        this.items3 = items;
    }

    public final Object getItem(int position) {
        return items3.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final int getCount() {
        return items3.size();
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
    	ViewHolder holder = null;
        // A new row is inflated and its TextView cached in a ViewHolder tag; recycled rows reuse
        // that holder and skip the lookup.
        if (convertView == null) {
        	convertView = inflater.inflate(R.layout.smart_item, null);
            holder = new ViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        StringPair bean = (StringPair) items3.get(position);
        // A null pair or a null second value leaves the text unchanged, so a recycled row keeps
        // its previous title.
        if (bean != null && bean.getSecond()!=null) {
        	holder.textView.setText(bean.getSecond());
        }
        return convertView;
    }

}
