/*
 * Runs on a background thread and repeatedly asks the activity's handler for a reload, reaching
 * the activity's flags through host.holder.
 */
package com.dalsalio.hospital.activity;

// 轮询线程：每隔 timeoutMillis 毫秒，在未加载时向 handler 发送消息 0。
final class PollingThread extends Thread {
    final BannerSetupCallback host;

    PollingThread(BannerSetupCallback host) {
        this.host = host;
    }

    @Override
    public final void run() {
        // The condition is read before each sleep, so the thread ends at once if paused is already
        // false; otherwise it ends only after a sleep completes with paused cleared.
        while (this.host.holder.activity.paused) {
            // Every exception, including an interrupt during sleep, is swallowed, so interrupting
            // the thread does not stop it; only clearing paused does.
            try {
                sleep(this.host.holder.activity.timeoutMillis);
                if (!this.host.holder.activity.loading) {
                    this.host.holder.activity.handler.sendEmptyMessage(0);
                }
            } catch (Exception ex) {
                // 忽略异常，继续轮询
            }
        }
    }
}
