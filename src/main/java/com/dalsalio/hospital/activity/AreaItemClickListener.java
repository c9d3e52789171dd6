/*
 * Handles a tap in the area-picker dialog. It marks the tapped row, saves that area's name and
 * code in preferences, shows the name on the activity, closes the dialog and reloads hospitals for
 * the new area.
 */
package com.dalsalio.hospital.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.dalsalio.zsyybz.adapter.DialogItemAdapter;
import com.dalsalio.zsyybz.data.AppPrefs;

final class AreaItemClickListener implements AdapterView.OnItemClickListener {
	private final DialogItemAdapter adapter;
	private final Dialog dialog;
	final SelectHospitalActivity activity;

	AreaItemClickListener(SelectHospitalActivity activity, DialogItemAdapter adapter, Dialog dialog) {
		this.activity = activity;
		this.adapter = adapter;
		this.dialog = dialog;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		this.adapter.setSelectedPosition(Integer.valueOf(position));
		// Names and codes are read at the same position, so areaNames and areaCodes must stay
		// index-aligned with the dialog rows.
		AppPrefs.writeString("areaName", (String)this.activity.areaNames.get(position));
		AppPrefs.writeString("areaCode", this.activity.areaCodes[position]);
		this.activity.areaNameText.setText(AppPrefs.readString("areaName", ""));
		this.dialog.dismiss();
		this.activity.loadHospitals();
	}
}
