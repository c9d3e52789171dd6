/*
 * Turns a byte array into lowercase hex, two digits per byte, high nibble first.
 */
package com.dalsalio.zsyybz.data;

public final class HexUtil {

	private static char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	public static String toHex(byte[] buffer)
	{
		String result = "";
		int len = buffer.length;
		if (len > 0) {
			// The shift binds tighter than the mask, so byte -1 yields 15 twice and prints "ff".
			// An empty array gives "".
			result = result + hexDigits[buffer[0] >> 4 & 0XF];
			result = result + hexDigits[buffer[0] & 0XF];
			for (int i = 1; i < len; i++) {
				result = result + hexDigits[buffer[i] >> 4 & 0XF];
				result = result + hexDigits[buffer[i] & 0XF];
			}
		}
		return result;
	}
}
