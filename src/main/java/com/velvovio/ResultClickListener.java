/*
 * Handles the result button: a timeout shows the timeout dialog; otherwise, when canExit is set,
 * the screen closes and returns result and errorstr, and if not the exit dialog is shown first.
 */
package com.velvovio;

import android.content.Intent;
import android.view.View;

final class ResultClickListener implements View.OnClickListener {
	private PaymentActivity activity = null;

	ResultClickListener(final PaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (PaymentActivity.IsTimeOut) {
			this.activity.showTimeoutDialog();
		} else if (this.activity.canExit) {
			Intent intent = new Intent();
			intent.putExtra("result", PaymentActivity.paymentResult);
			intent.putExtra("errorstr", PaymentActivity.errorstr);
			this.activity.setResult(1000, intent);
			this.activity.finish();
		} else {
			this.activity.showExitDialog();
		}
	}
}
