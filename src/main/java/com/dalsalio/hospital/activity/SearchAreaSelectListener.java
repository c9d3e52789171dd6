/*
 * Handles a tap on an area in the area-picker dialog. It styles the area tab as active, marks the
 * row as selected in the adapter, stores the chosen area and its name, closes the dialog and
 * reruns the search through the search button.
 */
package com.dalsalio.hospital.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.dalsalio.jxzyyy.R;

import com.dalsalio.zsyybz.adapter.DialogItemAdapter;
import com.dalsalio.zsyybz.data.AppPrefs;

final class SearchAreaSelectListener implements AdapterView.OnItemClickListener {
    private final Dialog dialog;
    private final DialogItemAdapter selectListener;
    final SearchDepAndDocActivity activity;

    SearchAreaSelectListener(SearchDepAndDocActivity activity, DialogItemAdapter selectAdapter, Dialog dialog) {
        this.activity = activity;
        this.selectListener = selectAdapter;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        this.activity.allText.setBackgroundResource(R.drawable.ic_select_doctor);
        this.activity.areaText.setBackgroundResource(R.drawable.ic_select_doctor_down);
        this.activity.allText.setTextColor(this.activity.getResources().getColor(R.color.black));
        this.activity.areaText.setTextColor(this.activity.getResources().getColor(R.color.titlebar_bg));
        this.selectListener.setSelectedPosition(Integer.valueOf(pos));
        // pos indexes both areaCodes and areaNames, so the two must share order and length; e.g.
        // pos 2 takes areaCodes[2] and areaNames.get(2).
        this.activity.areaId = this.activity.areaCodes[pos];
        AppPrefs.writeString("searchAreaName", this.activity.areaNames.get(pos));
        this.activity.areaText.setText(this.activity.areaNames.get(pos));
        this.dialog.dismiss();
        this.activity.searchButton.performClick();
    }
}
