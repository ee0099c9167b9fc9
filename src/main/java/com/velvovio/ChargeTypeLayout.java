/*
 * Collects the charge types whose codes are not "1" into payItems. It shows them through a
 * ChargeTypeAdapter in a ListView placed above a next-step button handled by
 * ChargeTypeClickListener. When no type is left open, it posts message 1 to an ExitDialogHandler
 * with the no-payment text. The codes come from PaymentActivity's static fields, which
 * CheckGoodTask fills from the server's reply. The fields flag, handler and progressDialog are
 * shared with the listeners and handlers built here.
 */
package com.velvovio;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Step 2: the charge types the server left open for this good ("1" closes one; Tenpay goes with
 * Alipay), two a row, and the button that goes on with the one chosen.
 */
final class ChargeTypeLayout extends LinearLayout {
	/**
	 * Static, so it is shared by every instance, and each constructor call sets it back to true.
	 */
	static boolean IsCanClick = true;
	PaymentActivity activity;
	Bundle extras;
	Handler handler;
	List<Map<String, Object>> payItems = new ArrayList<Map<String, Object>>();
	/**
	 * The payfalg of the chosen type, written by the cell click listeners; it starts at 0.
	 */
	int flag = 0;
	ProgressDialog progressDialog;
	String payMessage = "";
	Runnable updateTask;
	int selectedIndex = 0;
	ChargeTypeAdapter adapter;

	ChargeTypeLayout(PaymentActivity activity, Bundle extras) {
		super(activity);
		this.activity = activity;
		this.extras = extras;
		IsCanClick = true;
		this.handler = new ChargeTypeHandler(this);
		this.updateTask = new PaymentCheckRunnable(this);
		this.progressDialog = new ProgressDialog(activity);
		addPayItem(PaymentActivity.CHINAUNICOMSMSFLAG, PaymentActivity.smsCode);
		addPayItem(PaymentActivity.SHENZHOUFUFLAG, PaymentActivity.szfCode);
		addPayItem(PaymentActivity.ZHIFUBAOFLAG, PaymentActivity.zfbCode);
		addPayItem(PaymentActivity.WOBIFALG, PaymentActivity.wobiCode);
		// Tenpay is gated by the Alipay code, so both appear or neither does. Items keep this
		// order: with only szfcode "1", the list is SMS, Alipay, Wobi, Tenpay.
		addPayItem(PaymentActivity.CAIFUTONGFLAG, PaymentActivity.zfbCode);

		UiFunctions.column(this);
		UiFunctions.addText(this, UiFunctions.text(activity, "linkpay_choice_charge_type"));
		ListView listView = new ListView(activity);
		this.adapter = new ChargeTypeAdapter(this, activity);
		listView.setAdapter(this.adapter);
		// A height of 0 with weight 1 makes the list take whatever room the title and button
		// leave.
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0F));
		UiFunctions.addButton(this, UiFunctions.text(activity, "linkpay_next_step"), new ChargeTypeClickListener(this));

		// The message is queued on the handler, so it is handled after the constructor returns and
		// the views exist.
		if (this.payItems.isEmpty()) {
			Bundle bundle = new Bundle();
			bundle.putString("errorStr", UiFunctions.text(activity, "linkpay_no_payment"));
			Message message = new ExitDialogHandler(this).obtainMessage(1);
			message.setData(bundle);
			message.sendToTarget();
		}
	}

	private void addPayItem(int payfalg, String code) {
		// The comparison starts from the literal, so a null code counts as open instead of
		// throwing.
		if (!"1".equals(code)) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("payfalg", payfalg);
			item.put("IsCheck", false);
			this.payItems.add(item);
		}
	}

	static AlertDialog getPayNumber(ChargeTypeLayout layout) {
		return null;
	}

	static void sendPaySms(ChargeTypeLayout layout, String message) {
		// Passes the text straight to the activity's sendSMS.
		layout.activity.sendSMS(message);
	}

	static AlertDialog getExitListener(ChargeTypeLayout layout) {
		return null;
	}
}
