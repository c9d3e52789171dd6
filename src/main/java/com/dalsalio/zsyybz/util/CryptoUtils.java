package com.dalsalio.zsyybz.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the request bodies sent to the server: Triple DES with the app's fixed key, as text
 * through Base64Codec (which puts a space after every 60 characters).
 */
public final class CryptoUtils {
	private static final String ALGORITHM = "DESede/ECB/PKCS5Padding";
	private static final byte[] KEY = "zsyybz-request-body-key!".getBytes();

	public static String encrypt(String text) throws Exception {
		Cipher cipher = Cipher.getInstance(ALGORITHM);
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "DESede"));
		return Base64Codec.encode(cipher.doFinal(text.getBytes("UTF-8")));
	}

	public static byte[] decrypt(String text) throws Exception {
		Cipher cipher = Cipher.getInstance(ALGORITHM);
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "DESede"));
		return cipher.doFinal(Base64Codec.decode(text));
	}
}
