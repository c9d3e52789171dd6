/*
 * Shows each string from the constructor's list as one text row, with getItem returning the string
 * and getItemId its position.
 */
package com.dalsalio.zsyybz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;

import java.util.List;

//通过字符串来设置TextView的适配器
@SuppressWarnings({"unchecked", "rawtypes"})
public final class StringListAdapter extends BaseListAdapter {

    private List strings;

    public StringListAdapter(Context context, List list) {
        super(context);
        strings = list;
    }

    // Returns the same list the adapter reads, so changes made through it change what is shown.
    public final List getStrings() {
        return strings;
    }

    @Override
    public final int getCount() {
        return strings.size();
    }

    @Override
    public final Object getItem(int position) {
        return strings.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int pos, View view, ViewGroup parent) {
        boolean needRefresh;
        // Rows are tagged with their string, so a recycled row from this adapter is always
        // rebuilt; only an untagged view is returned unchanged.
        if (view == null || (String) view.getTag() != null) {
            needRefresh = true;
        } else {
            needRefresh = false;
        }
        if (needRefresh) {
            // An empty or null list leaves the incoming view as it was.
            if (strings != null && !strings.isEmpty()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.text_item, parent, false);
                // 设置TextView的字符（如：内科）
                TextView textView = (TextView) view.findViewById(R.id.text_name);
                String string = (String) strings.get(pos);
                textView.setText(string);
                view.setTag(string);
            }
        }
        return view;
    }
}
