/*
 * Shows a building information dialog on the main thread for a ZoneData posted to this handler. A
 * message with what 1 whose ZoneData has a name builds an AlertDialog and stores it in the
 * activity's dialog field, where BuildingDialogDismissListener can close it. The title is filled
 * with the zone code, and one of thirteen description strings is picked by reading the zone name
 * as a number. Messages that arrive after the activity has started finishing are ignored.
 */
package com.dalsalio.hospital.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.ZoneData;

final class BuildingDialogHandler extends Handler {
	BuildingDialogHandler(BuildingNavActivity buildingnavactivity) {
		activity = buildingnavactivity;
	}

	@Override
	public final void handleMessage(Message message) {
		// Dropping late messages keeps a dialog from being attached to a window that is going
		// away.
		if (activity.isFinishing())
			return;
		if (message.what == 1) {
			ZoneData zonedata = (ZoneData) message.obj;
			if (zonedata != null && zonedata.getZoneName() != null) {
				activity.dialog = (new android.app.AlertDialog.Builder(activity))
						.create();
				// show() runs first so the dialog installs its own layout, which setContentView
				// then replaces with building_dialog; the findViewById lookups below depend on
				// that layout being in place.
				activity.dialog.show();
				activity.dialog.getWindow().setContentView(
						R.layout.building_dialog);
				TextView textview = (TextView) activity.dialog.getWindow()
						.findViewById(R.id.building_title);
				textview.setText(zonedata.getZoneCode());
				activity.dialog.getWindow().findViewById(
						R.id.building_btn)
						.setOnClickListener(new BuildingDialogDismissListener(
								this));
				// The zone name is parsed as an integer. For example "3" selects
				// BuildingNav_third. Values outside 1 to 13 leave building_txt as the layout has
				// it, and a non-numeric name makes parseInt throw NumberFormatException.
				switch (Integer.parseInt(zonedata.getZoneName())) {
				case 1:
					((TextView) activity.dialog.getWindow().findViewById(
							R.id.building_txt))
							.setText(activity.getResources().getString(
									R.string.BuildingNav_first));
					break;

				case 2:
					((TextView) activity.dialog.getWindow().findViewById(
							R.id.building_txt))
							.setText(activity.getResources().getString(
									R.string.BuildingNav_second));
					break;

				case 3:
					((TextView) activity.dialog.getWindow().findViewById(
							R.id.building_txt))
							.setText(activity.getResources().getString(
									R.string.BuildingNav_third));
					break;

				case 4:
					((TextView) activity.dialog.getWindow().findViewById(
							R.id.building_txt))
							.setText(activity.getResources().getString(
									R.string.BuildingNav_four));
					break;

				case 5:
					((TextView) activity.dialog.getWindow().findViewById(
							R.id.building_txt))
							.setText(activity.getResources().getString(
									R.string.BuildingNav_five));
					break;

				case 6:
					((TextView) activity.dialog.getWindow().findViewById(
							R.id.building_txt))
							.setText(activity.getResources().getString(
									R.string.BuildingNav_six));
					break;

				case 7:
					((TextView) activity.dialog.getWindow().findViewById(
							R.id.building_txt))
							.setText(activity.getResources().getString(
									R.string.BuildingNav_seven));
					break;

				case 8:
					((TextView) activity.dialog.getWindow().findViewById(
							R.id.building_txt))
							.setText(activity.getResources().getString(
									R.string.BuildingNav_eight));
					break;

				case 9:
					((TextView) activity.dialog.getWindow().findViewById(
							R.id.building_txt))
							.setText(activity.getResources().getString(
									R.string.BuildingNav_nine));
					break;

				case 10:
					((TextView) activity.dialog.getWindow().findViewById(
							R.id.building_txt))
							.setText(activity.getResources().getString(
									R.string.BuildingNav_ten));
					break;

				case 11:
					((TextView) activity.dialog.getWindow().findViewById(
							R.id.building_txt))
							.setText(activity.getResources().getString(
									R.string.BuildingNav_eleven));
					break;

				case 12:
					((TextView) activity.dialog.getWindow().findViewById(
							R.id.building_txt))
							.setText(activity.getResources().getString(
									R.string.BuildingNav_twelve));
					break;

				case 13:
					((TextView) activity.dialog.getWindow().findViewById(
							R.id.building_txt))
							.setText(activity.getResources().getString(
									R.string.BuildingNav_thirteen));
					break;
				}
			}
		}
	}

	/**
	 * Activity whose dialog field this handler writes and whose resources supply the texts.
	 */
	final BuildingNavActivity activity;
}
