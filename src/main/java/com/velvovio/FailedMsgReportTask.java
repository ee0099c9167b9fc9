/*
 * Reports a failed SMS payment to the server without waiting on the result: it sends softcode,
 * keys, the static smspaymentid and error type "0" through HttpUtil and ignores the reply.
 */
package com.velvovio;

import org.json.JSONException;
import org.json.JSONObject;

final class FailedMsgReportTask implements Runnable {
	private PaymentActivity activity = null;

	FailedMsgReportTask(final PaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		final String softcode = this.activity.paymentInfo.getString("softcode");
		final String keys = this.activity.paymentInfo.getString("keys");
		final JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("serverid", "gPayFailedMsgC");
			jsonObject.put("softcode", softcode);
			jsonObject.put("keys", keys);
			jsonObject.put("smspaymentid",
					PaymentActivity.smspaymentid);
			jsonObject.put("errortype", "0");
		} catch (final JSONException e) {
			// If the request cannot be built, the task just stops and the user is told nothing.
			e.printStackTrace();
			return;
		}
		HttpUtil.sendHttpEncodeMsg(jsonObject);
	}
}
