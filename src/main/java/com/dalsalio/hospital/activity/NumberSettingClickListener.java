/*
 * Checks the reminder number typed into countEdit against the queue's current number. If the
 * number passes, it opens a confirm dialog. The confirm action is a PushSettingDialogListener
 * given the stored hospital id, the queue id and the typed text; the cancel action closes the
 * original dialog. An all-digit current number is compared directly. A current number that starts
 * with a letter also requires the input to contain only that letter, in either case, and digits.
 */
package com.dalsalio.hospital.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.DialogUtils;
import com.dalsalio.zsyybz.util.StringUtils;

import java.util.regex.Pattern;

// 校验输入的提醒号码，合法时弹出确认对话框。
final class NumberSettingClickListener implements View.OnClickListener {
    final NumberActivityNoLogin activity;
    /**
     * The queue's current call number; whether it is all digits decides which validation path
     * runs.
     */
    private final String currentNo;
    private final String queueName;
    private final Dialog dialog;
    private final String queueId;

    NumberSettingClickListener(NumberActivityNoLogin activity, String currentNo,
            String queueName, Dialog dialog, String queueId) {
        this.activity = activity;
        this.currentNo = currentNo;
        this.queueName = queueName;
        this.dialog = dialog;
        this.queueId = queueId;
    }

    @Override
    public final void onClick(View v) {
        String text = this.activity.countEdit.getText().toString();
        if (TextUtils.isEmpty(text)) {
            DialogUtils.showMessage(this.activity, "设置", "设置号码不能为空。");
        } else if (StringUtils.isDigits(this.currentNo)
                && StringUtils.parseDigits(text) <= StringUtils
                        .parseDigits(this.currentNo)) {
            // The input must be strictly greater than the current number: with currentNo "12", the
            // inputs "12" or "9" land here when parseDigits reads them as 12 and 9.
            DialogUtils.showMessage(this.activity, "设置", "您设置的号码应该比"
                    + this.currentNo + "大。");
        } else if (StringUtils.isDigits(this.currentNo)) {
            // Nothing is saved here; the save happens only if the user confirms, through
            // PushSettingDialogListener.
            DialogUtils.showConfirm(this.activity, "设置", "将在" + text
                    + "号提醒您。", new PushSettingDialogListener(this.activity,
                    AppPrefs.readString("reportHospitalId",
                            (String) null), this.dialog,
                    this.queueId, text), new DialogCancelClickListener(
                    this.activity, this.dialog));
        } else {
            // 号码带字母前缀时，输入只能由该字母（大小写）和数字组成
            String flag = this.currentNo.substring(0, 1);
            // Builds an anchored character class of the first letter in both cases plus digits:
            // with currentNo "B12", the inputs "b15" and "B15" match and "C15" does not.
            Pattern p = Pattern.compile("^[" + flag + flag.toLowerCase()
                    + "0-9]+$");
            boolean flag2 = p.matcher(text).find();
            if (!flag2) {
                DialogUtils.showMessage(this.activity, "设置",
                        "您设置的号码不符合当前B超类型，当前是：" + this.queueName
                                + "，请重新输入。");
            } else if (StringUtils.parseDigits(text) <= StringUtils
                    .parseDigits(this.currentNo)) {
                // The format check has passed, so the numbers are compared with parseDigits in the
                // same way as on the all-digit path.
                DialogUtils.showMessage(this.activity, "设置", "您设置的号码应该比"
                        + this.currentNo + "大。");
            } else {
                DialogUtils.showConfirm(this.activity, "设置", "将在" + text
                        + "号提醒您。", new PushSettingDialogListener(
                        this.activity, AppPrefs.readString(
                                "reportHospitalId",
                                (String) null), this.dialog,
                        this.queueId, text), new DialogCancelClickListener(
                        this.activity, this.dialog));
            }
        }
    }
}
