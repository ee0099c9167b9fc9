package com.velvovio;

import android.os.Bundle;
import android.widget.LinearLayout;

/**
 * Shown when the SMS payment's result did not come in time: leaving then asks first (timeout
 * dialog), and a failure is reported.
 */
final class GetSMSErrorLayout extends LinearLayout {

	GetSMSErrorLayout(PaymentActivity activity, Bundle paymentInfo) {
		super(activity);
		UiFunctions.column(this);
		UiFunctions.addText(this, UiFunctions.text(activity, "linkpay_sms_getresult_error"));
		// A missing "softgood" shows as the word null.
		UiFunctions.addText(this, UiFunctions.text(activity, "linkpay_commodity_name") + paymentInfo.getString("softgood"));
		UiFunctions.addText(this, UiFunctions.text(activity, "linkpay_sms_timeout_prompt"));
	}
}
