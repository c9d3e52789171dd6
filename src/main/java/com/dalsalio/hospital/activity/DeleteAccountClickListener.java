/*
 * Removes one saved login account after the user confirms, using the list index passed in the
 * bundle under "delIndex".
 */
package com.dalsalio.hospital.activity;

import android.content.DialogInterface;
import android.os.Bundle;

/**
 * 删除账号监听器
 */
final class DeleteAccountClickListener implements
		DialogInterface.OnClickListener {
	final LoginActivity loginActivity;
	private final Bundle bundle;

	DeleteAccountClickListener(LoginActivity activity,
			Bundle args) {
		loginActivity = activity;
		bundle = args;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int which) {
		int delIndex = bundle.getInt("delIndex");
		// 清除选中的帐号密码
		LoginActivity.removeAccountHistory(loginActivity, (String) loginActivity.accountList.get(delIndex));
		loginActivity.accountList.remove(delIndex);
		loginActivity.accountAdapter.notifyDataSetChanged();
		loginActivity.hideAccountPopup();
		loginActivity.usernameEdit.setText("");
		loginActivity.requestUsernameFocus();
	}
}
