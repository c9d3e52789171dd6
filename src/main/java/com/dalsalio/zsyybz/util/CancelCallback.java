/*
 * No-argument hook run on user cancellation; ProgressCancelListener calls it when the progress
 * dialog is cancelled.
 */
package com.dalsalio.zsyybz.util;

public interface CancelCallback {
    void cancel();
}
