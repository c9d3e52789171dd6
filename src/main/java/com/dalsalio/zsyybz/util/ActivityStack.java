package com.dalsalio.zsyybz.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Registry of the live activities, so that the exit and restart paths can finish them all.
 */
public final class ActivityStack {
	private static List<Activity> activities;

	/** Makes sure the list exists. */
	public static void begin() {
		if (activities == null) {
			activities = new ArrayList<Activity>();
		}
	}

	public static void push(Activity activity) {
		begin();
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}

	/** Drops the entry; the activity itself is not finished. */
	public static void pop(Activity activity) {
		if (activities != null) {
			activities.remove(activity);
		}
	}

	public static void remove(Activity activity) {
		pop(activity);
	}

	/** Empties the list; the activities themselves stay open. */
	public static void clear() {
		if (activities != null) {
			activities.clear();
		}
	}

	public static void clearAll() {
		clear();
	}

	/** Finishes every tracked activity and empties the list. */
	public static void finishAll() {
		if (activities == null) {
			return;
		}
		List<Activity> copy = new ArrayList<Activity>(activities);
		activities.clear();
		for (Activity activity : copy) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}

	/** Drops the list itself; the caller then ends the process. */
	public static void release() {
		activities = null;
	}

	public static void exitApp() {
		release();
	}
}
