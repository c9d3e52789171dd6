/*
 * Cancel hook for the login request that aborts the pending HTTP call and then dismisses the
 * loading indicator.
 */
package com.dalsalio.hospital.activity;

import com.dalsalio.zsyybz.util.CancelCallback;

/**
 * 取消登录请求
 */
final class LoginCallback implements CancelCallback {
    final LoginActivity loginActivity;

    LoginCallback(LoginActivity activity) {
    	loginActivity = activity;
    }

    @Override
    public final void cancel() {
    	loginActivity.httpService.cancel();
    	loginActivity.loadingHelper.dismiss();
    }
}
