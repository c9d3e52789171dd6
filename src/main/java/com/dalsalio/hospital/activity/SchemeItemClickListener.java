/*
 * Handles a tap on a time-slot cell, whose view tag carries an ItemDetail. The tag's code, name,
 * value and note are written to preferences together with the screen's department, date, half-day
 * sign and scheme id. A signed-out user goes to login with request code 5, and a signed-in user
 * goes to order confirmation with request code 6 after an analytics event. The intents carry no
 * extras, so the selection is left in preferences.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.data.ItemDetail;

final class SchemeItemClickListener implements AdapterView.OnItemClickListener {

	SchemeItemClickListener(DoctorSchemeAndMemo memo) {
		this.memo=memo;
	}

	private final DoctorSchemeAndMemo memo;

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
                                  long id) {
		// A view with no tag is ignored; a tag of any other type would throw ClassCastException
		// here.
		ItemDetail item = (ItemDetail) view.getTag();
		if (item != null) {
			// Taps on cells missing numId (code), resNumber (name) or resTime (value) are ignored.
			if (item.getCode() != null && item.getName() != null && item.getValue() != null){
				// All eight values are written before the token check, so a user sent to login
				// still has the selection stored.
				AppPrefs.writeString("deptHisCode", this.memo.deptId);
				AppPrefs.writeString("numId", item.getCode());
				AppPrefs.writeString("resNumber", item.getName());
				AppPrefs.writeString("resTime", item.getValue());
				AppPrefs.writeString("regFee",item.getNote());
				AppPrefs.writeString("resDate", this.memo.resDate);
				AppPrefs.writeString("resTimeSign", this.memo.resTimeSign);
				AppPrefs.writeString("schemeId", this.memo.schemeId);
				Log.i("me", "点击就诊序号 mSchemeId=" + this.memo.schemeId
						+ " 点击序号参数 numId=" + item.getCode() + " " + item.getName() + " " + item.getValue());
				String token = AppPrefs.readString("token", null);
				if (TextUtils.isEmpty(token)) {
					// The "0000" key gets "0001" here, while the order button writes "0006".
					AppPrefs.writeString("0000", "0001");
					Intent intent = new Intent(this.memo, LoginActivity.class);
					this.memo.startActivityForResult(intent, 5);
				} else {
					MobclickAgent.onEvent(this.memo, "DoctorSchemeAndMemoToConfirmOrder");
					Intent intent = new Intent(this.memo, ConfirmOrderActivity.class);
					this.memo.startActivityForResult(intent, 6);
				}
			}
		}
	}
}
