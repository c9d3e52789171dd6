/*
 * Receives clicks on the map popup but only writes a verbose log line, so tapping the popup
 * changes nothing on screen.
 */
package com.dalsalio.hospital.activity;

import android.util.Log;

import com.baidu.mapapi.map.PopupClickListener;

final class MapPopupClickListener implements PopupClickListener {
    final HospitalDetailActivity activity;

    MapPopupClickListener(HospitalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClickedPopup(int index) {
        Log.v("click", "clickapoapo");
    }
}
