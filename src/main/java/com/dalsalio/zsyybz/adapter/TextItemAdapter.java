/*
 * Shows the key of each SortableRecord in items as one text row, reusing a recycled row only when
 * its Integer tag equals the current position.
 */
package com.dalsalio.zsyybz.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.SortableRecord;

//简单的TextView的Adapter
public final class TextItemAdapter extends BaseListAdapter {
    public TextItemAdapter(Context context) {
        super(context);
    }

    @Override
    public final int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public final Object getItem(int arg0) {
        return null;
    }

    @Override
    public final long getItemId(int arg0) {
        return 0;
    }

    @Override
    public final View getView(int pos, View view, ViewGroup parent) {
        // Example: a row tagged 0 that comes back for position 0 skips inflation, while for
        // position 4 a new row is inflated and tagged 4.
        boolean needRefresh = view == null || (Integer) view.getTag() != pos;
        if (needRefresh) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.text_item, parent, false);
            // items must hold SortableRecord objects; an empty key leaves the layout's default
            // text.
            SortableRecord sortableRecord = (SortableRecord) items.get(pos);
            String s = sortableRecord.getKey();
            if (!TextUtils.isEmpty(s)) {
                // 设置TextView的字符（如：内科）
                ((TextView) view.findViewById(R.id.text_name)).setText(s);
            }
            view.setTag(pos);
        }
        return view;
    }
}
