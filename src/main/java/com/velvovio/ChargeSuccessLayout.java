/*
 * Builds the last payment screen as a column of two success texts and one button. The button's
 * click does nothing but broadcast the action "remove_chargesuccess_view".
 */
package com.velvovio;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Step 4: the payment went through; the button goes back to the game with the result.
 */
final class ChargeSuccessLayout extends LinearLayout implements View.OnClickListener {
	private PaymentActivity activity;

	ChargeSuccessLayout(PaymentActivity activity) {
		super(activity);
		this.activity = activity;
		UiFunctions.column(this);
		UiFunctions.addText(this, UiFunctions.text(activity, "linkpay_sms_pay_success"));
		UiFunctions.addText(this, UiFunctions.text(activity, "linkpay_sms_pay_success_thanks"));
		UiFunctions.addButton(this, UiFunctions.text(activity, "linkpay_back_game"), this);
	}

	@Override
	public final void onClick(View view) {
		// The layout does not remove itself here; taking it away is left to whatever receives this
		// broadcast.
		this.activity.sendBroadcast(new Intent("remove_chargesuccess_view"));
	}
}
