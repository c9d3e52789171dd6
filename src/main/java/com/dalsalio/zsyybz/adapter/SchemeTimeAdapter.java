/*
 * Lists the numbered booking slots of one schedule, reading the numList array from AppDataStore's
 * stored data for the id given to setSchemeId on every count and row request. Each row shows an
 * order-number label and a time. Each row is tagged with an ItemDetail carrying the slot's id,
 * number, raw time and the optional filter note. The id and filter are read at draw time, so
 * changing them affects only rows built afterwards.
 */
package com.dalsalio.zsyybz.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.ItemDetail;
import com.dalsalio.zsyybz.util.DateUtils;
import com.dalsalio.zsyybz.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

//获取排号参时间
public final class SchemeTimeAdapter extends BaseListAdapter {

    /**
     * Selects which stored scheme data getCount and getView read; it stays null until setSchemeId
     * is called.
     */
    private String schemeId = null;

    public SchemeTimeAdapter(Context context) {
        super(context);
    }

    public final void setSchemeId(String id) {
        schemeId = id;
    }

    /**
     * Optional note copied into each row's ItemDetail; null leaves the note unset.
     */
    private String filter = null;

    public final void setFilter(String filter) {
        this.filter = filter;
    }

    @Override
    public final int getCount() {
        JSONArray jsonArray = JsonUtils.getChildArray(AppDataStore.readTmpFile15(schemeId), "numList");
        if (jsonArray != null) {
            Log.i("me", "schemeTimeAdapter:jsonArray.length=" + jsonArray.length());
            return jsonArray.length();
        } else {
            return 0;
        }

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
        Log.i("me", "schemeTimeAdapter:000");
        // Rows built here always carry an ItemDetail tag, so a recycled row from this adapter is
        // rebuilt; only an untagged view passes through unchanged.
        boolean needRefresh = view == null || ((ItemDetail) view.getTag()) != null;
        if (!needRefresh) {
            Log.i("me", "schemeTimeAdapter:111false");
        } else {
            JSONArray jsonArray = JsonUtils.getChildArray(AppDataStore.readTmpFile15(schemeId), "numList");
            if (jsonArray != null && jsonArray.length() > 0) {
                JSONObject jSONObject = JsonUtils.getObjectAt(jsonArray, pos);
                if (jSONObject != null) {
                    Log.i("me", "schemeTimeAdapter:222true");
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.scheme_time_item, parent, false);
                    TextView textView = (TextView) view.findViewById(R.id.tv_order_id);
                    TextView textView2 = (TextView) view.findViewById(R.id.tv_order_time);
                    String orderId = JsonUtils.getString(jSONObject, "numId");
                    String resNumber = JsonUtils.getString(jSONObject, "resNumber");
                    String resTime = JsonUtils.getString(jSONObject, "resTime");
                    ItemDetail itemDetail = new ItemDetail();
                    itemDetail.setCode(orderId);
                    itemDetail.setName(resNumber);
                    // The value keeps the raw resTime; the formatting below changes only the
                    // displayed copy.
                    itemDetail.setValue(resTime);
                    if (filter != null) {
                        itemDetail.setNote(filter);
                    }
                    // Both the number and the time must be present for the texts to be filled;
                    // otherwise the row keeps its layout texts but is still tagged.
                    if(!TextUtils.isEmpty(resNumber) && !TextUtils.isEmpty(resTime)) {
                        // Only times of at least four characters go through
                        // DateUtils.formatHourMinute; shorter ones are shown as received.
                        if (resTime.length() >= 4) {
                            resTime = DateUtils.formatHourMinute(resTime);
                        }
                        textView.setText(context.getResources().getString(R.string.order_number, resNumber));
                        textView2.setText(resTime);
                    }
                    view.setTag(itemDetail);
                }
            }

        }


        return view;


    }

}
