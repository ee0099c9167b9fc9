/*
 * Runs off the main thread. It sends gCheckGoodC with the good's details from paymentInfo, plus
 * the channel and SDK version. On result 0 it stores the good id and the four charge-type codes in
 * PaymentActivity's static fields, then posts message 0 to resultHandler. Any other result, or a
 * reply that can't be parsed, ends in message 1. That message's errorStr holds the server's desc
 * or the request-exception text.
 */
package com.velvovio;

import android.os.Bundle;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Asks the payment server for the good being bought and for which charge types are open to it
 * ("1" means closed). Dismisses the wait dialog (0) or ends with the server's error (1).
 */
final class CheckGoodTask implements Runnable {
	private PaymentActivity activity = null;

	CheckGoodTask(final PaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		final Bundle info = this.activity.paymentInfo;
		final JSONObject jsonObject = new JSONObject();
		String errorStr;
		try {
			jsonObject.put("serverid", "gCheckGoodC");
			jsonObject.put("softcode", info.getString("softcode"));
			jsonObject.put("keys", info.getString("keys"));
			jsonObject.put("softgood", info.getString("softgood"));
			jsonObject.put("money", info.getString("money"));
			jsonObject.put("channelid", PaymentActivity.channelid);
			jsonObject.put("version", PaymentActivity.SDK_VERSION);
			// HttpUtil gives "" when the server can't be reached, and parsing empty text throws,
			// so a network failure takes the JSONException path.
			final JSONObject result = new JSONObject(new JSONTokener(HttpUtil.sendHttpEncodeMsg(jsonObject)));
			if (result.getInt("result") == 0) {
				// All five fields are set before message 0 is sent, so its handler sees the new
				// values.
				PaymentActivity.static_goodid = result.getString("goodid");
				PaymentActivity.smsCode = result.getString("smscode");
				PaymentActivity.szfCode = result.getString("szfcode");
				PaymentActivity.zfbCode = result.getString("zfbcode");
				PaymentActivity.wobiCode = result.getString("wobicode");
				this.activity.resultHandler.sendEmptyMessage(0);
				return;
			}
			// Only reached for a non-zero result; the server's own text becomes the error shown.
			errorStr = result.getString("desc");
		} catch (final JSONException e) {
			e.printStackTrace();
			errorStr = activity.getResources().getString(
					ResourceTool.GetResourceId(activity, "linkpay_request_exception", "string"));
		}
		final Bundle bundle = new Bundle();
		bundle.putString("errorStr", errorStr);
		final Message message = new Message();
		message.setData(bundle);
		message.what = 1;
		this.activity.resultHandler.sendMessage(message);
	}
}
