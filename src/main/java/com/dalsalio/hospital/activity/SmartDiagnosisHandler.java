/*
 * Message handler of the diagnosis screen. A message whose what is 1 carries the touched body zone
 * as a ZoneData. It starts a symptom query for that zone's name with the saved age and sex.
 */
package com.dalsalio.hospital.activity;

import android.os.Handler;
import android.os.Message;

import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.data.ZoneData;

final class SmartDiagnosisHandler extends Handler {
	 final SmartDiagnosisActivity activity;
	    
	    SmartDiagnosisHandler(SmartDiagnosisActivity activity1) {
	        this.activity = activity1;
	    }

	    @Override
	    public final void handleMessage(Message message)
	    {
	        // Messages that arrive after the activity has begun finishing are dropped.
	        if(activity.isFinishing()) {
	            return;
	        }
	        switch(message.what) {
	        case 1: 
	            // Without a saved age the query is not sent; a toast is shown and the age and sex
	            // dialog opens instead.
	            if(AppPrefs.readString("smartDiagnosisAge", null) == null) {
	            	activity.showToast("\u8bf7\u5148\u8f93\u5165\u5e74\u9f84");
	                activity.showAgeSexDialog();
	            } else {
	                ZoneData zonedata = (ZoneData)message.obj;
	                if(zonedata != null && zonedata.getZoneName() != null) {
	                	// The zone code becomes partsName for the later symptom reply. Sex falls
	                	// back to "1" when none is saved.
	                	activity.partsName = zonedata.getZoneCode();
	                	SmartDiagnosisActivity.querySymptoms(activity, zonedata.getZoneName(), AppPrefs.readString("smartDiagnosisAge", null), AppPrefs.readString("smartDiagnosisSex", "1"));
	                }
	            }
	            break;
	        }
	    }
}
