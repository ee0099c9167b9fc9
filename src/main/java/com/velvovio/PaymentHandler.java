/*
 * Drives the payment screens by message code; the codes come from the background tasks, the
 * dialogs and PaymentReceiver. The SMS path runs 2 (operator check and confirm dialog), then 3
 * (send the SMS and wait), then 4 (start chargeTypeTask), and ends in 6, 7 or an error. The order
 * path ends in 10 or 11. Codes 1 and 5 carry an errorStr in the message data, 11 carries a URL in
 * obj, and any unlisted code is ignored.
 */
package com.velvovio;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.widget.Toast;

final class PaymentHandler extends Handler {
	private PaymentActivity activity = null;

	PaymentHandler(final PaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			// The dialog may already be closed, so it is checked before dismissing.
			if (this.activity.progressDialog.isShowing()) {
				this.activity.progressDialog.dismiss();
			}
			break;
		case 1:
			if (this.activity.progressDialog.isShowing()) {
				this.activity.progressDialog.dismiss();
			}
			final Bundle bundle = message.getData();
			// Shows errorStr in a dialog whose dismissal runs FinishWithResultListener.
			UiFunctions.exitDialog(this.activity, bundle.getString("errorStr"), this.activity.exitDialog);
			break;
		case 2:
			// SMS payment is only offered on the 46001 operator
			final TelephonyManager telephonyManager = (TelephonyManager) this.activity.getSystemService(Context.TELEPHONY_SERVICE);
			final String simOperatorNumber = telephonyManager.getSimOperator();
			// A null operator gets the same toast as a non-matching one.
			if (simOperatorNumber != null) {
				if ("46001".equals(simOperatorNumber)) {
					String myMessage = activity
							.getResources()
							.getString(
									ResourceTool
											.GetResourceId(
													this.activity,
													"linkpay_send_sms_text_char",
													"string"));
					// The positive button is tied to code 3 and the negative button to code 9.
					UiFunctions.startConfirmDialog(this.activity, myMessage, this.activity.sendSMSAlert, activity.resultHandler, 3, 9);
				} else {
					// makeText is given the resource id, so the text is looked up from resources.
					Toast.makeText(
							this.activity,
							ResourceTool.GetResourceId(this.activity,
									"linkpay_you_not_unicon", "string"),
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(
						this.activity,
						ResourceTool.GetResourceId(this.activity,
								"linkpay_you_not_unicon",
								"string"), Toast.LENGTH_SHORT).show();
			}
			break;
		case 3:
			String waitText = activity
					.getResources()
					.getString(
							ResourceTool.GetResourceId(this.activity,
									"linkpay_sms_sending", "string"));
			UiFunctions.startWaitDialog(waitText, this.activity.progressDialog, this.activity);
			// A fresh UUID for each attempt, kept in moneyText so that the later check sends the
			// same value.
			this.activity.moneyText = DataTool.getUUID();
			this.activity.sendSMS(this.activity.moneyText);
			// Gives the SMS four seconds before the first check.
			this.activity.resultHandler.sendEmptyMessageDelayed(
					4,
					4000L);
			break;
		case 4:
			// A new thread for every message 4, including each retry that PaymentCheckTask posts.
			new Thread(this.activity.chargeTypeTask).start();
			break;
		case 5:
			this.activity.progressDialog.dismiss();
			final Bundle pisceBundle = message.getData();
			Toast.makeText(this.activity, pisceBundle.getString("errorStr"), 8).show();
			break;
		case 6:
			this.activity.progressDialog.dismiss();
			// Mode 1 here; the flag 2 path in PaymentReceiver uses mode 2.
			if (PaymentActivity.ui_horizontal) {
				this.activity.showChargeViewHorizontal(1);
			} else {
				this.activity.showChargeViewVertical(1);
			}
			break;
		case 7:
			this.activity.progressDialog.dismiss();
			// The dialog is given this handler to post back to.
			final EnterPhoneNumberDialog numberDialog = new EnterPhoneNumberDialog(
					this.activity, this);
			numberDialog.show();
			break;
		case 8:
			final EnterVerificationCodeDialog codeDialog = new EnterVerificationCodeDialog(
					this.activity, this);
			codeDialog.show();
			break;
		case 9:
			this.activity.confirmOrderLayout.setText();
			break;
		case 10:
			if (this.activity.progressDialog.isShowing()) {
				this.activity.progressDialog.dismiss();
			}
			this.activity.zfbPay();
			break;
		case 11:
			// obj must be a String, otherwise this cast throws ClassCastException.
			final String url = (String) message.obj;
			if (activity.progressDialog.isShowing())
				activity.progressDialog.dismiss();
			activity.alipayCallback(url);
			break;
		}
	}
}
