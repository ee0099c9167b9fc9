package com.velvovio;

final class ZFBHelper {

	/** The last field of the Alipay order string: the kind of its signature. */
	static String getSignType(String signType) {
		// Example: "RSA" gives sign_type="RSA", quotes included.
		return "sign_type=\"" + signType + "\"";
	}
}
