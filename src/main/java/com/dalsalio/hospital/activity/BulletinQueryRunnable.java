/*
 * Runnable, held by the grid click listener, that asks the server for the bulletin list under the
 * stored healthTypeId through the grid activity's shared requester. The reply goes to the grid's
 * responseListener, tagged with HomepageActivityGrid.defaultMode so it can be told apart from
 * other replies on that listener.
 */
package com.dalsalio.hospital.activity;

import android.util.Log;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.NetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class BulletinQueryRunnable implements Runnable {

    BulletinQueryRunnable(HomepageGridClickListener listener) {
        outer = listener;
    }

    @Override
    public final void run() {
        // With no network only the no_network toast is shown: no progress dialog opens and nothing
        // is sent.
        if (!NetworkUtils.isNetworkAvailable(outer.grid)) {
            outer.grid.showToast(outer.grid.getString(R.string.no_network));
            return;
        }
        JSONObject jsonstart = new JSONObject();
        try {
            Log.i("me", (new StringBuilder()).append("\u5065\u5eb7id=").append(AppPrefs.readString("healthTypeId", "")).toString());
            // An absent healthTypeId is sent as an empty parentId string rather than left out.
            jsonstart.put("parentId", AppPrefs.readString("healthTypeId", ""));
            // The progress dialog opens before the send, so it is already up when the reply
            // arrives.
            outer.grid.progressHelper.show(outer.grid, "\u6B63\u5728\u83B7\u53D6\u6570\u636E...", outer.grid.dialogListener);
            outer.grid.requester.send("bulletinService", "QueryHosClassBulletinList", jsonstart.toString(), "MT2", outer.grid.responseListener, HomepageActivityGrid.defaultMode);
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }

    final HomepageGridClickListener outer;
}
