/*
 * Receives a request's JSON response text, or null when no result came back, together with the
 * caller's id.
 */
package com.dalsalio.zsyybz.util;

public interface ResponseCallback {
	void onResponse(String res, int id);
}
