// Stand-in for Alipay's secure-pay (MSP) payer: there is no Alipay service here, so every payment posts
// to the caller's handler, as message `what`, a result string with resultStatus={NOT_PAID} (not 9000,
// the paid status the caller reads). Only a test's own call to setResultStatus may set another status.
package com.velvovio;

import android.app.Activity;
import android.os.Handler;

import java.util.HashSet;
import java.util.Set;

class MobileSecurePayer {
	/** This stand-in's own status for a payment not made. */
	static final String NOT_PAID = "0";

	private static String resultStatus = NOT_PAID;
	/** The results this payer gave, the only ones whose signature ResultChecker can vouch for. */
	static final Set<String> issued = new HashSet<String>();

	/** For tests only: the status that later payments answer. */
	static void setResultStatus(String status) {
		resultStatus = status;
	}

	boolean pay(String orderInfo, Handler handler, int what, Activity activity) {
		String result = "resultStatus={" + resultStatus + "};memo={"
				+ (NOT_PAID.equals(resultStatus) ? "not paid: no Alipay service here" : "") + "};result={" + orderInfo + "}";
		synchronized (issued) {
			issued.add(result);
		}
		handler.sendMessage(handler.obtainMessage(what, result));
		return true;
	}
}
