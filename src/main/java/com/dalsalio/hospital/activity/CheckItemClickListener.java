/*
 * Opens a report for a tapped row of the check list, using the AppointmentTicket stored as the row
 * view's tag.
 */
package com.dalsalio.hospital.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dalsalio.zsyybz.data.AppointmentTicket;

final class CheckItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	@Override
	public final void onItemClick(AdapterView adapterview, View view, int i,
			long l) {
		AppointmentTicket appointmentticket = (AppointmentTicket) view
				.getTag();
		if (appointmentticket != null) {
			String s = appointmentticket.getYear();
			String s1 = appointmentticket.getQueueNo();
			String s2 = appointmentticket.getSeqNo();
			appointmentticket.getDeptName();
			// CheckResponseListener stores repType in year, hosId in queueNo and seqNo in seqNo.
			// So year "1" calls queryLisReport and "2" calls queryPacsReport, both with hosId and
			// seqNo; any other year does nothing.
			if ("1".equals(s))
				activity.queryLisReport(s1, s2);
			else if ("2".equals(s))
				activity.queryPacsReport(s1, s2);
		}
	}

	CheckItemClickListener(CheckActivity checkactivity) {
		activity = checkactivity;
	}

	final CheckActivity activity;
}
