/*
 * Turns a tap on a symptom row into a symptom map query, reading the entry at the tapped position
 * from the JSONArray given at construction.
 */
package com.dalsalio.hospital.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

final class SymptomItemClickListener implements android.widget.AdapterView.OnItemClickListener
{

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        JSONObject jsonobject = JsonUtils.getObjectAt(symptoms, i);
        // When no object is found at that position the tap is ignored. The symId is stored in
        // selectedSymId before the query, because SymptomResponseListener needs it to name the
        // cache and save "symptomId".
        if(jsonobject != null)
        {
            String s = JsonUtils.getString(jsonobject, "symId");
            activity.selectedSymId = s;
            BodySymptomActivity.querySymptomMapList(activity, s, AppPrefs.readString("hospitalId", ""));
        }
    }

    SymptomItemClickListener(BodySymptomActivity bodysymptomactivity, JSONArray jsonarray)
    {
        super();
        activity = bodysymptomactivity;
        symptoms = jsonarray;
    }

    private final JSONArray symptoms;
    final BodySymptomActivity activity;
}
