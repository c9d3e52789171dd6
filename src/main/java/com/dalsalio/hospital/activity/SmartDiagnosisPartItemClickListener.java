/*
 * Click handler for the body-part list. It takes the clicked StringPair from the activity's
 * symptoms list. Once an age is saved, it queries symptoms with the pair's first value as the part
 * id and keeps its second value as partsName.
 */
package com.dalsalio.hospital.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.data.StringPair;

final class SmartDiagnosisPartItemClickListener implements AdapterView.OnItemClickListener {
final SmartDiagnosisActivity activity;
    
    SmartDiagnosisPartItemClickListener(SmartDiagnosisActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // A null or empty list ignores the click, so no index lookup happens.
        if(activity.symptoms != null && !activity.symptoms.isEmpty()) {
            StringPair stringpair = (StringPair)activity.symptoms.get(i);
            if(stringpair != null) {
                // Same age check as the message handler: with no saved age, the dialog opens
                // instead of querying.
                if(AppPrefs.readString("smartDiagnosisAge", null) == null) {
                	activity.showToast("\u8bf7\u5148\u8f93\u5165\u5e74\u9f84");
                    activity.showAgeSexDialog();
                } else {
                	activity.partsName = stringpair.getSecond();
                	SmartDiagnosisActivity.querySymptoms(activity, stringpair.getFirst(), AppPrefs.readString("smartDiagnosisAge", null), AppPrefs.readString("smartDiagnosisSex", "1"));
                }
            }
        }
    }
}
