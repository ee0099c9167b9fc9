/*
 * Asks the server whether the SMS carrying the random code in moneyText has arrived, and steers
 * the flow through resultHandler. On success it stores the returned mobile and the current
 * subscriber id in shared data, which PaymentReceiver later compares to skip this check, then
 * sends message 6 to show the charge view. On a miss it re-posts message 4 after three seconds,
 * counting attempts in goodIndex. After the last attempt it resets the counter and sends message 7
 * to ask for a phone number.
 */
package com.velvovio;

import android.os.Bundle;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

final class PaymentCheckTask implements Runnable {
	private PaymentActivity activity = null;

	PaymentCheckTask(final PaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		String softcode = this.activity.paymentInfo.getString("softcode");
		final String keys = this.activity.paymentInfo.getString("keys");
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("serverid", "gPayCheckRandomC");
			jsonObject.put("softcode", softcode);
			jsonObject.put("keys", keys);
			// moneyText holds the UUID that PaymentHandler case 3 generated and sent by SMS, so
			// the server can match this check to that message.
			jsonObject.put("random", this.activity.moneyText);
		} catch (final JSONException e) {
			e.printStackTrace();
			final Bundle bundle = new Bundle();
			bundle.putString(
					"errorStr",
					activity.getResources().getString(
							ResourceTool.GetResourceId(activity,
									"linkpay_soft_data_error", "string")));
			Message message = new Message();
			message.setData(bundle);
			// Message 5 closes the progress dialog and shows the error as a toast without leaving
			// the screen.
			message.what = 5;
			this.activity.resultHandler.sendMessage(message);
			return;
		}
		String resultString = HttpUtil.sendHttpEncodeMsg(jsonObject);
		final JSONTokener jsonTokener = new JSONTokener(resultString);
		try {
			final JSONObject result = new JSONObject(jsonTokener);
			if (result.getInt("result") == 0) {
				// A reply without mobile throws here and is reported through the catch as message
				// 1.
				final String mobile = result.getString("mobile");
				DataTool.setShareData(this.activity, "payment_playerid",
						mobile);
				DataTool.setShareData(
						this.activity,
						"payment_playersi",
						PhoneBaseUtil
								.getSubscriberId(this.activity));
				this.activity.resultHandler
						.sendEmptyMessage(6);
			} else {
				// retry the check up to three more times before asking for the number
				this.activity.goodIndex++;
				if (this.activity.goodIndex < 4) {
					this.activity.resultHandler.sendEmptyMessageDelayed(
							4,
							3000L);
				} else {
					// Reset so that a later round of checks counts from zero again.
					this.activity.goodIndex = 0;
					this.activity.resultHandler
							.sendEmptyMessage(7);
				}
			}
		} catch (final JSONException e) {
			e.printStackTrace();
			// An unparsable reply or a missing result key ends the flow with message 1 and the
			// request-exception text.
			final Bundle bundle = new Bundle();
			bundle.putString(
					"errorStr",
					activity.getResources().getString(
							ResourceTool.GetResourceId(activity,
									"linkpay_request_exception", "string")));
			Message message = new Message();
			message.setData(bundle);
			message.what = 1;
			this.activity.resultHandler.sendMessage(message);
		}
	}
}
