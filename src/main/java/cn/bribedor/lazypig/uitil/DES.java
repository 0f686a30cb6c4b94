/*
 * Encrypts and decrypts request and response text with a single-DES cipher built from a fixed key
 * constant. encode turns UTF-8 text into Base64 ciphertext and decode reverses it, each call
 * creating a fresh Cipher.
 */
package cn.bribedor.lazypig.uitil;

import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 请求和响应的DES加密（DES/ECB/PKCS5Padding，Base64）
 */
public class DES {
	private static final String KEY = "lazypig8";

	private static Cipher cipher(int mode) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(
				new DESKeySpec(KEY.getBytes("utf-8"))));
		return cipher;
	}

	public static String encode(String data) throws Exception {
		return Base64.getEncoder().encodeToString(
				cipher(Cipher.ENCRYPT_MODE).doFinal(data.getBytes("utf-8")));
	}

	public static String decode(String data) throws Exception {
		// Null or empty input yields "" instead of a decrypt error; other failures, such as bad
		// Base64 or padding, are thrown to the caller. trim drops surrounding whitespace, such as
		// a trailing newline, before decoding.
		if (data == null || data.isEmpty()) {
			return "";
		}
		return new String(cipher(Cipher.DECRYPT_MODE).doFinal(
				Base64.getDecoder().decode(data.trim())), "utf-8");
	}
}
