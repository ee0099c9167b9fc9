package com.velvovio;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

/**
 * Step 1: the order the player is about to pay, with the button that confirms it.
 */
final class ConfirmOrderLayou extends LinearLayout {
	/**
	 * Read by ConfirmOrderClickListener; setBusy and setText are what change it.
	 */
	boolean canClick = true;
	Context context;

	ConfirmOrderLayou(PaymentActivity activity, Bundle extras) {
		super(activity);
		this.context = activity;
		UiFunctions.column(this);
		UiFunctions.addText(this, UiFunctions.text(activity, "linkpay_you_will_pay"));
		UiFunctions.addText(this, UiFunctions.text(activity, "linkpay_commodity_name") + extras.getString("softgood"));
		UiFunctions.addText(this, UiFunctions.text(activity, "linkpay_game_company") + extras.getString("company"));
		UiFunctions.addText(this, UiFunctions.text(activity, "linkpay_charge_account") + extras.getString("customer"));
		// "money" is divided by 100 before getDouble formats it: "600" becomes 6.0. A value that
		// is not a number throws here.
		UiFunctions.addText(this, UiFunctions.text(activity, "linkpay_paymoney")
				+ activity.getDouble(Double.valueOf(extras.getString("money")) / 100)
				+ UiFunctions.text(activity, "linkpay_yuan"));
		UiFunctions.addButton(this, UiFunctions.text(activity, "linkpay_confirm_order"), new ConfirmOrderClickListener(this));
	}

	static void setBusy(ConfirmOrderLayou layout, boolean canClick) {
		layout.canClick = canClick;
	}

	/** Message 9: the SMS confirm dialog was cancelled, so the order can be confirmed again. */
	void setText() {
		this.canClick = true;
	}
}
