/*
 * Encodes bytes to standard Base64 text and decodes it back, using the 64-character ALPHABET with
 * '=' padding. encode breaks its output with a space every 60 characters, and decodeTo skips
 * blanks between four-character groups, so the two round-trip.
 */
package com.dalsalio.zsyybz.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class Base64Codec {

	/**
	 * Maps a character to its 6-bit value. '=' maps to 0 so that padded groups still decode; any
	 * other character outside the alphabet throws.
	 */
	private static int decodeChar(char c) {
		int v = 0;

		if (c >= 'A' && c <= 'Z') {
			v = c - 'A';
		} else if (c >= 'a' && c <= 'z') {
			v = c - 'a' + 26;
		} else if (c >= '0' && c <= '9') {
			v = c - '0' + 26 + 26;
		} else if (c == '+') {
			v = 62;
		} else if (c == '/') {
			v = 63;
		} else if (c != '=') {
			throw new RuntimeException("unexpected code: " + c);
		}

		return v;
	}

	/**
	 * Packs each three bytes into 24 bits and emits four 6-bit characters, padding one or two
	 * leftover bytes. Example: bytes 0x4D 0x61 give d=0x4D6100 and the text TWE=.
	 */
	public static String encode(byte[] data) {
		int nLen = data.length;
		int nTempIndex = nLen;
		StringBuffer sb = new StringBuffer(nTempIndex * 3 / 2);
		int end = nLen - 3;
		int i = 0;
		int n = 0;

		while (i <= end) {
			int d = ((((int) data[i]) & 0x0ff) << 16)
					| ((((int) data[i + 1]) & 0x0ff) << 8)
					| (((int) data[i + 2]) & 0x0ff);
			sb.append(ALPHABET[(d >> 18) & 0x3f]);
			sb.append(ALPHABET[(d >> 12) & 0x3f]);
			sb.append(ALPHABET[(d >> 6) & 0x3f]);
			sb.append(ALPHABET[d & 0x3f]);
			i += 3;

			// After every 15 groups, that is 60 characters, a space is appended.
			if (n++ >= 14) {
				n = 0;
				sb.append(" ");
			}
		}
		if (i == nLen + 0 - 2) {
			int d = ((((int) data[i]) & 0x0ff) << 16)
					| ((((int) data[i + 1]) & 0x0ff) << 8);
			sb.append(ALPHABET[(d >> 18) & 0x3f]);
			sb.append(ALPHABET[(d >> 12) & 0x3f]);
			sb.append(ALPHABET[(d >> 6) & 0x3f]);
			sb.append("=");
		} else if (i == nLen + 0 - 1) {
			int d = (((int) data[i]) & 0x0ff) << 16;
			sb.append(ALPHABET[(d >> 18) & 0x3f]);
			sb.append(ALPHABET[(d >> 12) & 0x3f]);
			sb.append("==");
		}
		return sb.toString();
	}

	/**
	 * Input must come in complete groups of four characters. Only characters at or below a space
	 * before a group are skipped, and a short tail throws StringIndexOutOfBoundsException.
	 */
	private static void decodeTo(String s, OutputStream out) throws IOException {
		int nLen = s.length();
		int nTempCode = 0;
		int i = 0;

		while (true) {
			while (i < nLen && s.charAt(i) <= ' ') {
				i++;
			}
			if (i == nLen) {
				break;
			}
			nTempCode = (decodeChar(s.charAt(i)) << 18)
					+ (decodeChar(s.charAt(i + 1)) << 12)
					+ (decodeChar(s.charAt(i + 2)) << 6)
					+ (decodeChar(s.charAt(i + 3)));
			out.write((nTempCode >> 16) & 255);
			// A '=' in the third or fourth place ends decoding after one or two bytes, and any
			// text after it is ignored.
			if (s.charAt(i + 2) == '=') {
				break;
			}
			out.write((nTempCode >> 8) & 255);
			if (s.charAt(i + 3) == '=') {
				break;
			}
			out.write(nTempCode & 255);
			i += 4;
		}
	}

	public static byte[] decode(String s) {
		ByteArrayOutputStream bais = new ByteArrayOutputStream();
		try {
			decodeTo(s, bais);
		} catch (IOException ex) {
			// The IOException is rethrown unchecked so callers need no handler.
			throw new RuntimeException();
		}
		byte[] decoded = bais.toByteArray();
		try {
			bais.close();
		} catch (IOException ex) {
			System.err.println("Error while decoding BASE64: " + ex.toString());
		}
		return decoded;
	}

	private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
			.toCharArray();
}
