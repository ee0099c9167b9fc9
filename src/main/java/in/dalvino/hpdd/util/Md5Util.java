/*
 * Computes the MD5 digest of a string and returns it as uppercase hexadecimal, or an empty string
 * if MD5 is unavailable.
 */
package in.dalvino.hpdd.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {
	private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
	public static Md5Util instance = null;

	public static String md5(String str) {
		byte[] btInput = str.getBytes();
		try {
			MessageDigest mdInst = MessageDigest.getInstance("MD5");
			mdInst.update(btInput);
			byte[] md = mdInst.digest();
			int j = md.length;
			StringBuilder sb = new StringBuilder(j * 2);
			int i = 0;
			while (i < md.length) {
				byte byte0 = md[i];
				// Each byte gives two characters, high nibble first, and the masks drop sign bits.
				// For example, byte 0xA3 becomes "A3", and a 16-byte digest becomes 32 characters.
				sb.append(HEX_DIGITS[byte0 >>> 4 & 0xf]);
				sb.append(HEX_DIGITS[byte0 & 0xf]);
				++i;
			}
			String ret = sb.toString();
			return ret;
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return "";
		}
	}
}
