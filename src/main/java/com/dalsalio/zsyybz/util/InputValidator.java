package com.dalsalio.zsyybz.util;

import java.util.regex.Pattern;

/**
 * Checks of registration input.
 */
public final class InputValidator {
	private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

	/** A mainland mobile number: 11 digits starting with 1. */
	public static boolean isValidPhone(String phone) {
		return phone != null && PHONE.matcher(phone).matches();
	}
}
