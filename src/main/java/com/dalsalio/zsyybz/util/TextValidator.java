package com.dalsalio.zsyybz.util;

import java.util.regex.Pattern;

/**
 * Checks of password text.
 */
public final class TextValidator {
	private static final Pattern ALPHANUMERIC = Pattern.compile("^[A-Za-z0-9]+$");

	/** True only when every character is a letter or a digit. */
	public static boolean isAlphanumeric(String text) {
		return text != null && ALPHANUMERIC.matcher(text).matches();
	}
}
