/*
 * Records the failure in PaymentActivity's statics, hands them to the caller and then starts
 * shenZhouFuTask on a new thread.
 */
package com.velvovio;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Marks the SMS payment as failed, returns the result and closes the payment screen.
 */
final class SmsFailClickListener implements DialogInterface.OnClickListener {
	private PaymentActivity activity = null;

	SmsFailClickListener(final PaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String success = activity
				.getResources()
				.getString(
						ResourceTool
								.GetResourceId(this.activity,
										"linkpay_sms_pay_faild",
										"string"));
		// The statics are set first, so the intent below carries the same values.
		PaymentActivity.paymentResult = 1;
		PaymentActivity.errorstr = success;
		PaymentActivity.smsoperationresult = "1";
		Intent data = new Intent();
		data.putExtra("result", PaymentActivity.paymentResult);
		data.putExtra("errorstr", PaymentActivity.errorstr);
		this.activity.setResult(1000, data);
		// finish() only schedules the close, so the thread start and dismiss below still run.
		this.activity.finish();
		new Thread(this.activity.shenZhouFuTask).start();
		dialog.dismiss();
	}
}
