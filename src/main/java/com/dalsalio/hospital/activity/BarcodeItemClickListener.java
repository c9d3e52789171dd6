/*
 * Item click handler for a barcode report list: it maps the clicked row to an entry of the cached
 * report and, when that entry has a sequence number, asks the activity to query it.
 */
package com.dalsalio.hospital.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.JsonUtils;

import org.json.JSONObject;

final class BarcodeItemClickListener implements AdapterView.OnItemClickListener {
	
	final BarcodeCheckActivity activity;
	
	BarcodeItemClickListener(BarcodeCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The row index is read from the view's tag rather than from position, so each row view
		// must carry its Integer index.
		Integer integer = (Integer) view.getTag();
		// The cached file name is the stored bradeCode preference followed by the activity's
		// report path, and the entries come from that file's ins array.
		JSONObject individual = JsonUtils.getObjectAt(JsonUtils.getChildArray(AppDataStore.readTmpFile14(AppPrefs.readString("bradeCode", null) + activity.barcodeCheckReportPath), "ins"), integer.intValue());
		if (individual != null) {
			String seqNo = JsonUtils.getString(individual, "seqNo");
			if (!TextUtils.isEmpty(seqNo)) {
				// lastQueryId is set before the query starts, and only when seqNo is non-empty.
				activity.lastQueryId = seqNo;
				activity.queryBarcodeReport(seqNo);
			}
		}
	}
}
