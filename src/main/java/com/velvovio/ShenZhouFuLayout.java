/*
 * Builds a form with two radio groups (three operators and five face values), number and password
 * fields, then a recharge button and a back button. Recharge checks the form in order and toasts
 * the first missing field. A complete form shows the wait dialog and sends gPaySZFC on a thread.
 * The main-thread handler dismisses that dialog, then either records success and shows the success
 * screen or toasts the error. The back button only broadcasts remove_shenzhoufu_view.
 */
package com.velvovio;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Step 3 for a prepaid phone card: the card's operator, face value, number and password go to the
 * server (gPaySZFC), which charges the card. "Back" returns to the charge types.
 */
final class ShenZhouFuLayout extends LinearLayout implements View.OnClickListener, Runnable {
	/**
	 * Names of the operator strings; their order fixes the ids 1 to 3 that are sent as cardtype.
	 */
	private static final String[] CARD_TYPES = { "linkpay_chinamobile", "linkpay_chinaunicom", "linkpay_chinatelecom" };
	/**
	 * Face values in yuan; the radio button with id n stands for CARD_VALUES[n - 1].
	 */
	private static final int[] CARD_VALUES = { 10, 20, 30, 50, 100 };
	private PaymentActivity activity;
	private RadioGroup cardType;
	private RadioGroup cardValue;
	private EditText cardNumber;
	private EditText cardPassword;
	private View backButton;
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			// The wait dialog is dismissed first, whatever the outcome.
			activity.progressDialog.dismiss();
			if (message.what == 0) {
				PaymentActivity.paymentResult = 0;
				// run stored szpaymentid before sending message 0; only the result markers are set
				// here.
				PaymentActivity.szoperationresult = "0";
				if (PaymentActivity.ui_horizontal) {
					PaymentActivity.showChargeSuccessStep(activity);
				} else {
					activity.showChargeSuccessView();
				}
			} else {
				Toast.makeText(activity, (String) message.obj, Toast.LENGTH_SHORT).show();
			}
		}
	};

	ShenZhouFuLayout(PaymentActivity activity, Bundle extras) {
		super(activity);
		this.activity = activity;
		UiFunctions.column(this);
		UiFunctions.addText(this, UiFunctions.text(activity, "linkpay_shenzhoufu_charge"));
		UiFunctions.addText(this, UiFunctions.text(activity, "linkpay_choose_paycard_type"));
		this.cardType = new RadioGroup(activity);
		for (String name : CARD_TYPES) {
			addChoice(this.cardType, UiFunctions.text(activity, name));
		}
		addView(this.cardType);
		UiFunctions.addText(this, UiFunctions.text(activity, "linkpay_choose_paycard_value"));
		this.cardValue = new RadioGroup(activity);
		// Face values sit in one row, while the operators are stacked.
		this.cardValue.setOrientation(HORIZONTAL);
		for (int value : CARD_VALUES) {
			addChoice(this.cardValue, value + UiFunctions.text(activity, "linkpay_yuan"));
		}
		addView(this.cardValue);
		this.cardNumber = addField(UiFunctions.text(activity, "linkpay_account"), InputType.TYPE_CLASS_NUMBER);
		this.cardPassword = addField(UiFunctions.text(activity, "linkpay_password"),
				InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		UiFunctions.addButton(this, UiFunctions.text(activity, "linkpay_recharge"), this);
		this.backButton = UiFunctions.addButton(this, UiFunctions.text(activity, "linkpay_choose_pay_way"), this);
	}

	private void addChoice(RadioGroup group, String text) {
		RadioButton button = new RadioButton(this.activity);
		button.setText(text);
		button.setTextColor(0xff000000);
		// Ids count from 1 within each group and are exactly what run sends. For example, the
		// third operator gives cardtype 3 and the fourth value gives cardmoney 50.
		button.setId(group.getChildCount() + 1);
		group.addView(button);
	}

	private EditText addField(String hint, int inputType) {
		EditText field = new EditText(this.activity);
		field.setHint(hint);
		field.setInputType(inputType);
		addView(field);
		return field;
	}

	@Override
	public final void onClick(View view) {
		if (view == this.backButton) {
			this.activity.sendBroadcast(new Intent("remove_shenzhoufu_view"));
			return;
		}
		String error = null;
		// Checks run top to bottom and stop at the first problem, so only one Toast shows. With no
		// operator chosen, for example, the value is not checked.
		if (this.cardType.getCheckedRadioButtonId() == -1) {
			error = "linkpay_please_choose_paycard_type";
		} else if (this.cardValue.getCheckedRadioButtonId() == -1) {
			error = "linkpay_please_choose_paycard_value";
		} else if (this.cardNumber.getText().toString().trim().length() == 0) {
			error = "linkpay_account_cannot_be_null";
		} else if (this.cardPassword.getText().toString().trim().length() == 0) {
			error = "linkpay_password_cannot_be_null";
		}
		if (error != null) {
			Toast.makeText(this.activity, UiFunctions.text(this.activity, error), Toast.LENGTH_SHORT).show();
			return;
		}
		// The dialog stays up until the handler's message dismisses it.
		UiFunctions.startWaitDialog(UiFunctions.text(this.activity, "linkpay_waiting_detail_a"),
				this.activity.progressDialog, this.activity);
		new Thread(this).start();
	}

	/** Off the main thread: sends the card; message 0 means it paid, 1 carries the error. */
	@Override
	public final void run() {
		Bundle info = this.activity.paymentInfo;
		// Starts as 1, so any path that doesn't reach success reports an error.
		Message message = this.handler.obtainMessage(1);
		try {
			JSONObject request = new JSONObject();
			request.put("serverid", "gPaySZFC");
			request.put("softcode", info.getString("softcode"));
			request.put("keys", info.getString("keys"));
			request.put("goodid", PaymentActivity.static_goodid);
			request.put("customer", info.getString("customer"));
			request.put("money", info.getString("money"));
			// The checked id is the operator's position, counted from 1.
			request.put("cardtype", this.cardType.getCheckedRadioButtonId());
			// onClick required a checked value before starting the thread, so the id here is 1 to
			// 5; id 4 sends 50.
			request.put("cardmoney", CARD_VALUES[this.cardValue.getCheckedRadioButtonId() - 1]);
			// Trimmed the same way as in onClick, so the text sent is the text that was checked.
			request.put("cardno", this.cardNumber.getText().toString().trim());
			request.put("cardpwd", this.cardPassword.getText().toString().trim());
			JSONObject result = new JSONObject(new JSONTokener(HttpUtil.sendHttpEncodeMsg(request)));
			if (result.getInt("result") == 0) {
				// Kept in a static field; the handler then sets szoperationresult and
				// paymentResult.
				PaymentActivity.szpaymentid = result.getString("szpaymentid");
				message.what = 0;
			} else {
				message.obj = result.getString("desc");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Also reached when HttpUtil returns "", because parsing empty text throws.
			message.obj = UiFunctions.text(this.activity, "linkpay_request_exception");
		}
		message.sendToTarget();
	}
}
