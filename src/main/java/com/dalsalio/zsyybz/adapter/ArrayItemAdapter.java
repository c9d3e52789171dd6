/*
 * Shows each list entry as a single-choice row from the platform layout, styled with the app's row
 * background, black text and the app's normal text size; entries that are not text are shown
 * through toString.
 */
package com.dalsalio.zsyybz.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;

import java.util.List;

//简单TextView的适配器
public final class ArrayItemAdapter extends ArrayAdapter {
    /**
     * Kept to inflate rows and to read the text size dimension in getView.
     */
    private Context context;

    public ArrayItemAdapter(Context context, List list) {
        super(context, android.R.layout.simple_list_item_single_choice, android.R.id.text1, list);
        this.context = context;
    }

    @Override
    public final View getView(int pos, View view, ViewGroup com) {
        TextView text1;
        if (view == null) {
            // A recycled row is kept as it is and only a missing row is inflated, so all the
            // styling below is reapplied on every call.
            view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, com, false);
        }

        view.setBackgroundResource(R.drawable.lv_main_bg);

        try {
            text1 = (TextView) view.findViewById(android.R.id.text1);
        } catch (ClassCastException e) {
            Log.e("ArrayAdapter", "You must supply a resource ID for a TextView");
            throw new IllegalStateException("ArrayAdapter requires the resource ID to be a TextView", e);
        }

        // CharSequence items are set directly so any styling spans survive; anything else goes
        // through toString, e.g. an Integer 5 shows as "5".
        Object obj = getItem(pos);
        if (obj instanceof CharSequence) {
            text1.setText((CharSequence) obj);
        } else {
            text1.setText(obj.toString());
        }

        text1.setTextColor(Color.BLACK);
        // getDimensionPixelSize already converts to pixels, so the size is applied in PX units
        // below to avoid scaling it a second time.
        float textSize = context.getResources().getDimensionPixelSize(R.dimen.textSize_normal);
        text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        return view;
    }
}
