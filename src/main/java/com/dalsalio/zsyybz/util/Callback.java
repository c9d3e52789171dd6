/*
 * Declares a no-argument onDone hook for implementers to run when a piece of work has finished.
 */
package com.dalsalio.zsyybz.util;

public interface Callback {
	void onDone();
}
