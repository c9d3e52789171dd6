/*
 * A thread bound to a PollTask whose run does nothing.
 */
package com.dalsalio.zsyybz.service;

final class IdleThread extends Thread {
	final PollTask owner;

	IdleThread(PollTask pollTask) {
		this.owner = pollTask;
	}

	public final void run() {
	}
}
