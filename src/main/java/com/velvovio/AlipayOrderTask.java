/*
 * Fetches order data from the server on a background thread and passes the outcome to the
 * activity's resultHandler. It reads account fields from paymentInfo and sends them with the
 * static goodid through HttpUtil. On a zero result it copies the partner, sign type, notify URL,
 * seller, trade number and sign into activity fields, then sends message 10, which makes
 * PaymentHandler call zfbPay(). Every failure becomes message 1 with an errorStr, which
 * PaymentHandler shows in an exit dialog.
 */
package com.velvovio;

import android.os.Bundle;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

final class AlipayOrderTask implements Runnable {
	/**
	 * Used to read paymentInfo, store the returned order fields and post to resultHandler.
	 */
	private PaymentActivity activity = null;

	AlipayOrderTask(final PaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		final String softcode = this.activity.paymentInfo.getString("softcode");
		final String keys = this.activity.paymentInfo.getString("keys");
		final String company = this.activity.paymentInfo.getString("company");
		// Always sent as "2".
		String version = "2";
		final String customer = this.activity.paymentInfo.getString("customer");

		final JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("serverid", "gZFBAPI");
			jsonObject.put("paytype", "zfb");
			jsonObject.put("softcode", softcode);
			jsonObject.put("keys", keys);
			jsonObject.put("company", company);
			jsonObject.put("version", version);
			jsonObject.put("customer", customer);
			jsonObject.put("goodid",
					PaymentActivity.static_goodid);
			jsonObject.put("returntype", 1);
		} catch (final JSONException e) {
			e.printStackTrace();
			// Message 1 shows the soft-data error text in PaymentHandler's exit dialog, and the
			// return skips the request entirely.
			final Bundle bundle = new Bundle();
			bundle.putString(
					"errorStr",
					activity.getResources().getString(
							ResourceTool.GetResourceId(activity,
									"linkpay_soft_data_error",
									"string")));
			Message message = new Message();
			message.setData(bundle);
			message.what = 1;
			this.activity.resultHandler.sendMessage(message);
			return;
		}

		final String resultString = HttpUtil.sendHttpEncodeMsg(jsonObject);
		final JSONTokener jsonTokener = new JSONTokener(resultString);

		// Sent before parsing, so the progress dialog closes as soon as a reply arrives, whatever
		// it contains.
		this.activity.resultHandler.sendEmptyMessage(0);
		try {
			final JSONObject result = new JSONObject(jsonTokener);
			// getInt and getString throw JSONException when a key is missing or of the wrong type,
			// so a partial reply falls to the catch below.
			if (result.getInt("result") == 0) {
				this.activity.partnerId = result
						.getString("partner");
				this.activity.signType = result.getString("sign_type");
				this.activity.notifyUrl = result.getString("notify_url");
				this.activity.sellerId = result.getString("seller");
				this.activity.outTradeNo = result
						.getString("out_trade_no");
				// The values of signData and time are not kept, but reading them still turns their
				// absence into a failure that reaches the catch.
				result.getString("signData");
				this.activity.sign = result.getString("sign");
				result.getString("time");
				// Sent only after every field above is stored; case 10 closes the dialog and calls
				// zfbPay().
				this.activity.resultHandler
						.sendEmptyMessage(10);
			} else {
				// A nonzero result uses the server's own desc text as the error; a missing desc
				// lands in the catch instead.
				final String desc = result.getString("desc");
				final Bundle bundle = new Bundle();
				bundle.putString("errorStr", desc);
				final Message message = new Message();
				message.setData(bundle);
				message.what = 1;
				this.activity.resultHandler.sendMessage(message);
			}
		} catch (final JSONException e) {
			e.printStackTrace();
			// Covers an unparsable reply as well as any missing key, reported with the
			// linkpay_getzfbpaymentmessage_faild string.
			final Bundle bundle = new Bundle();
			bundle.putString(
					"errorStr",
					activity.getResources().getString(
							ResourceTool.GetResourceId(activity,
									"linkpay_getzfbpaymentmessage_faild",
									"string")));
			Message message = new Message();
			message.setData(bundle);
			message.what = 1;
			this.activity.resultHandler.sendMessage(message);
		}
	}
}
