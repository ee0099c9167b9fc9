/*
 * A dialog that can't be cancelled takes an 11-character phone number and stores it in
 * PaymentActivity.payment_playerid. It then starts an EnterPhoneNumberRunnable thread that calls
 * requestVerificationCode. That call asks the server to send a code, then posts to the caller's
 * handler: 8 on success, or 5 with errorStr on failure. The cancel button posts 9 instead.
 */
package com.velvovio;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Asks for the phone number to bind when the SMS did not tell the server who pays. The server
 * (gPaySendCodeC) sends that number a verification code; message 8 then asks for it, 9 cancels.
 */
final class EnterPhoneNumberDialog extends Dialog implements View.OnClickListener {
	private PaymentActivity activity;
	private Handler handler;
	private EditText numberText;
	private View okButton;

	EnterPhoneNumberDialog(PaymentActivity activity, Handler handler) {
		super(activity);
		this.activity = activity;
		this.handler = handler;
		setTitle(UiFunctions.text(activity, "linkpay_prompt"));
		// Back cannot close it, so it closes only through its own buttons.
		setCancelable(false);
		LinearLayout layout = new LinearLayout(activity);
		UiFunctions.column(layout);
		UiFunctions.addText(layout, UiFunctions.text(activity, "linkpay_enter_phonenum_msg"));
		this.numberText = new EditText(activity);
		this.numberText.setInputType(InputType.TYPE_CLASS_PHONE);
		layout.addView(this.numberText);
		this.okButton = UiFunctions.addButton(layout, UiFunctions.text(activity, "linkpay_determine"), this);
		UiFunctions.addButton(layout, UiFunctions.text(activity, "linkpay_cancel"), this);
		setContentView(layout);
	}

	@Override
	public final void onClick(View view) {
		// Any view other than OK, which here is the cancel button, cancels.
		if (view != this.okButton) {
			this.handler.sendEmptyMessage(9);
			dismiss();
			return;
		}
		String number = this.numberText.getText().toString().trim();
		// Only the length is checked, after trimming: "138 0013 8000" is 13 characters and
		// refused, while any 11 characters pass.
		if (number.length() != 11) {
			Toast.makeText(this.activity, UiFunctions.text(this.activity, "linkpay_enter_right_phonenumber"), Toast.LENGTH_SHORT).show();
			return;
		}
		// Set before the thread starts, since the request reads the number from this static field.
		PaymentActivity.payment_playerid = number;
		// Dismissed before the request, so the answer comes back only as a handler message.
		dismiss();
		Toast.makeText(this.activity, UiFunctions.text(this.activity, "linkpay_wait_verificationcode_sms"), Toast.LENGTH_SHORT).show();
		new Thread(new EnterPhoneNumberRunnable(this)).start();
	}

	/** Off the main thread: has the server send the code to the number entered. */
	static void requestVerificationCode(EnterPhoneNumberDialog dialog) {
		Bundle info = dialog.activity.paymentInfo;
		String errorStr;
		try {
			JSONObject request = new JSONObject();
			request.put("serverid", "gPaySendCodeC");
			request.put("softcode", info.getString("softcode"));
			request.put("keys", info.getString("keys"));
			request.put("mobile", PaymentActivity.payment_playerid);
			JSONObject result = new JSONObject(new JSONTokener(HttpUtil.sendHttpEncodeMsg(request)));
			if (result.getInt("result") == 0) {
				// Result 0 only means the code was sent; message 8 moves on to asking for it.
				dialog.handler.sendEmptyMessage(8);
				return;
			}
			errorStr = result.getString("desc");
		} catch (JSONException e) {
			e.printStackTrace();
			errorStr = UiFunctions.text(dialog.activity, "linkpay_request_exception");
		}
		Bundle bundle = new Bundle();
		bundle.putString("errorStr", errorStr);
		// obtainMessage binds the message to the handler, so sendToTarget delivers it there.
		Message message = dialog.handler.obtainMessage(5);
		message.setData(bundle);
		message.sendToTarget();
	}
}
