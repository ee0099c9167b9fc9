/*
 * Takes the typed code, dismisses itself and checks the code on its own thread with
 * gPayCheckCodeC, along with payment_playerid from the phone-number step. On result 0 it stores
 * the number under PAYMENT_PLAYERID and the SIM's subscriber id under PAYMENT_PLAYERSI in
 * preferences, then posts 6. A wrong code or a failed request posts 5 with errorStr. The cancel
 * button posts 9.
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
 * Asks for the code sent to the number entered. When the server (gPayCheckCodeC) accepts it, the
 * number is bound to this SIM and message 6 goes on with the SMS payment; 9 cancels.
 */
final class EnterVerificationCodeDialog extends Dialog implements View.OnClickListener, Runnable {
	private PaymentActivity activity;
	private Handler handler;
	private EditText codeText;
	private View okButton;
	/**
	 * Read on the main thread before the worker starts, so run never touches the EditText.
	 */
	private String code;

	EnterVerificationCodeDialog(PaymentActivity activity, Handler handler) {
		super(activity);
		this.activity = activity;
		this.handler = handler;
		setTitle(UiFunctions.text(activity, "linkpay_prompt"));
		setCancelable(false);
		LinearLayout layout = new LinearLayout(activity);
		UiFunctions.column(layout);
		UiFunctions.addText(layout, UiFunctions.text(activity, "linkpay_enter_verificationcode_msg"));
		this.codeText = new EditText(activity);
		this.codeText.setInputType(InputType.TYPE_CLASS_NUMBER);
		this.codeText.setHint(UiFunctions.text(activity, "linkpay_please_enter_verificationcode"));
		layout.addView(this.codeText);
		this.okButton = UiFunctions.addButton(layout, UiFunctions.text(activity, "linkpay_determine"), this);
		UiFunctions.addButton(layout, UiFunctions.text(activity, "linkpay_cancel"), this);
		setContentView(layout);
	}

	@Override
	public final void onClick(View view) {
		if (view != this.okButton) {
			this.handler.sendEmptyMessage(9);
			dismiss();
			return;
		}
		this.code = this.codeText.getText().toString().trim();
		// Only emptiness is checked here; the server decides whether the digits are right.
		if (this.code.length() == 0) {
			Toast.makeText(this.activity, UiFunctions.text(this.activity, "linkpay_please_enter_verificationcode_toast"), Toast.LENGTH_SHORT).show();
			return;
		}
		// Dismissed before the request starts; the outcome reaches the caller only as a handler
		// message.
		dismiss();
		new Thread(this).start();
	}

	/** Off the main thread: checks the code, and binds the number to this SIM when it is right. */
	@Override
	public final void run() {
		Bundle info = this.activity.paymentInfo;
		String errorStr;
		try {
			JSONObject request = new JSONObject();
			request.put("serverid", "gPayCheckCodeC");
			request.put("softcode", info.getString("softcode"));
			request.put("keys", info.getString("keys"));
			// This must be the number the code was sent to, which EnterPhoneNumberDialog stored.
			request.put("mobile", PaymentActivity.payment_playerid);
			request.put("code", this.code);
			JSONObject result = new JSONObject(new JSONTokener(HttpUtil.sendHttpEncodeMsg(request)));
			if (result.getInt("result") == 0) {
				// Both values are written before message 6 is sent, so whatever handles 6 can
				// already read the bound number from preferences.
				DataTool.setShareData(this.activity, PaymentActivity.PAYMENT_PLAYERID, PaymentActivity.payment_playerid);
				DataTool.setShareData(this.activity, PaymentActivity.PAYMENT_PLAYERSI, PhoneBaseUtil.getSubscriberId(this.activity));
				this.handler.sendEmptyMessage(6);
				return;
			}
			// Any non-zero result is reported as a failed verification; the server's desc is not
			// used.
			errorStr = UiFunctions.text(this.activity, "linkpay_verification_faild");
		} catch (JSONException e) {
			e.printStackTrace();
			errorStr = UiFunctions.text(this.activity, "linkpay_request_exception");
		}
		Bundle bundle = new Bundle();
		bundle.putString("errorStr", errorStr);
		Message message = this.handler.obtainMessage(5);
		message.setData(bundle);
		message.sendToTarget();
	}
}
