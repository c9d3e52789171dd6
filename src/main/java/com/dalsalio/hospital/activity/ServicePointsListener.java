/*
 * Shows the patient's credit points on the service screen from a type 1 reply. The points are
 * saved under "xydString" and written, with their description, into tvIdcard.
 */
package com.dalsalio.hospital.activity;

import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.ResponseCallback;

import org.json.JSONObject;

final class ServicePointsListener implements ResponseCallback {
    final MyServiceActivity activity;

    ServicePointsListener(MyServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response, int type) {
        if (type == 1) {
            JSONObject json = JsonUtils.parseObject(response);
            // Replies with another code, or without a patient object, leave the text and the
            // preference unchanged.
            if ("0".equals(JsonUtils.getString(json, "code"))) {
                JSONObject patient = JsonUtils.getChildObject(JsonUtils.getChildObject(json, "data"), "patient");
                if (patient != null) {
                    String points = JsonUtils.getString(patient, "xyd");
                    // response is reused to hold the description. For example, points "90" and
                    // description "good" produce the fixed prefix followed by "90  good".
                    response = JsonUtils.getString(patient, "xydsm");
                    AppPrefs.writeString("xydString", points);
                    MyServiceActivity serviceActivity = this.activity;
                    StringBuilder text = new StringBuilder("信誉积分");
                    text.append(points);
                    text.append("  ");
                    text.append(response);
                    serviceActivity.tvIdcard.setText(text.toString());
                    return;
                }
            }
        }

    }
}
