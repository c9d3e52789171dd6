package com.dalsalio.zsyybz.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Message and confirm dialogs. All names show the same AlertDialog: a title, a message and an
 * "确定" button; the confirm forms add a "取消" button. A button with no listener only closes.
 */
public final class DialogUtils {

	public static void showMessage(Context context, String message) {
		show(context, "提示", message, null, false, null);
	}

	public static void showMessage(Context context, String title, String message) {
		show(context, title, message, null, false, null);
	}

	public static void showMessage(Context context, String title, String message, DialogInterface.OnClickListener onOk) {
		show(context, title, message, onOk, false, null);
	}

	public static void showDialog(Context context, String title, String message) {
		show(context, title, message, null, false, null);
	}

	public static void showDialog(Context context, String title, String message, DialogInterface.OnClickListener onOk) {
		show(context, title, message, onOk, false, null);
	}

	public static void showAlert(Context context, String title, String message) {
		show(context, title, message, null, false, null);
	}

	public static void showAlert(Context context, String title, String message, DialogInterface.OnClickListener onOk) {
		show(context, title, message, onOk, false, null);
	}

	public static void showMessageDialog(Context context, String title, String message) {
		show(context, title, message, null, false, null);
	}

	public static void showMessageWithListener(Context context, String title, String message, DialogInterface.OnClickListener onOk) {
		show(context, title, message, onOk, false, null);
	}

	/** OK runs the listener, Cancel only closes. */
	public static void showConfirmDialog(Context context, String title, String message, DialogInterface.OnClickListener onOk) {
		show(context, title, message, onOk, true, new DialogDismissListener2());
	}

	public static void showConfirm(Context context, String title, String message,
			DialogInterface.OnClickListener positive, DialogInterface.OnClickListener negative) {
		show(context, title, message, positive, true, negative != null ? negative : new DialogDismissListener3());
	}

	private static void show(Context context, String title, String message, DialogInterface.OnClickListener onOk,
			boolean withCancel, DialogInterface.OnClickListener onCancel) {
		if (context == null) {
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton("确定", onOk != null ? onOk : new DialogDismissListener());
		if (withCancel) {
			builder.setNegativeButton("取消", onCancel);
		}
		builder.create().show();
	}
}
