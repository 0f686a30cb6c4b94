/*
 * Hashes UTF-8 text with MD5 and returns the 16-byte digest as a 24-character Base64 string, or ""
 * on any exception, including null input.
 */
package cn.bribedor.lazypig.uitil;

import java.security.MessageDigest;
import java.util.Base64;

public class MD5 {
	/** Base64(MD5(utf-8)) */
	public static String Md564(String plain) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			return Base64.getEncoder().encodeToString(
					md5.digest(plain.getBytes("utf-8")));
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
