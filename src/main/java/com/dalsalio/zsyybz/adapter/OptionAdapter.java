/*
 * Binds a list of strings to rows, each with a text and a delete icon. Clicks do not change the
 * list themselves. Instead they post a Message to the supplied Handler: what 1 with "selIndex" for
 * the text, and what 2 with "delIndex" for the icon. The Handler's owner must therefore update the
 * list and refresh.
 */
package com.dalsalio.zsyybz.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;

import java.util.ArrayList;

// 选项列表：点击文字选中，点击图标删除，结果通过Handler发出
public final class OptionAdapter extends BaseAdapter {

    private Activity activity = null;
    /**
     * Package-private so the click listener classes can reach it through the adapter.
     */
    Handler handler;
    private ArrayList items = new ArrayList();

    public OptionAdapter(Activity activity, Handler handler, ArrayList list) {
        this.activity = activity;
        this.handler = handler;
        this.items = list;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ImageItemHolder holder;
        if (convertView == null) {
            holder = new ImageItemHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.option_item, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.item_text);
            holder.imageView = (ImageView) convertView.findViewById(R.id.delImage);
            convertView.setTag(holder);
        } else {
            holder = (ImageItemHolder) convertView.getTag();
        }

        // Each element must be a CharSequence for this cast.
        holder.titleView.setText((CharSequence) items.get(position));
        // Listeners are recreated on every bind, so a recycled row reports its current position,
        // not the one it was first built for.
        holder.titleView.setOnClickListener(new OptionTextClickListener(this, position));
        holder.imageView.setOnClickListener(new OptionDeleteClickListener(this, position));
        return convertView;
    }
}
