/*
 * Runs the Unicom SMS payment as a loop between a worker thread and a main-thread Handler.
 * startPayment clears smspaymentid and starts run, which sees the empty id and places the order.
 * ORDERED stores the id and schedules CHECK after 4 s. CHECK starts run again, this time as a
 * status query, and UNPAID schedules another check until five have missed. PAID or an error ends
 * the loop, dismisses the activity's wait dialog and lets the player leave again.
 */
package com.velvovio;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Step 3 for Unicom SMS: pays from the bound phone number. The server places the SMS payment
 * (gPaySmsC gives its smspaymentid), the player confirms it by SMS, and gPayCheckRandomC is asked
 * every 4 seconds, five times at most, whether it went through; then the result counts as timed out.
 */
final class ChinaunicomSMSPaymentLatyout extends LinearLayout implements Runnable {
	/**
	 * Message codes for handleResult; ERROR is what every worker message starts as.
	 */
	private static final int ORDERED = 1, PAID = 2, UNPAID = 3, CHECK = 4, ERROR = 5;
	private PaymentActivity activity;
	/**
	 * Status queries answered unpaid so far; startPayment resets it.
	 */
	private int checks = 0;
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			handleResult(message);
		}
	};

	ChinaunicomSMSPaymentLatyout(PaymentActivity activity, Bundle extras) {
		super(activity);
		this.activity = activity;
		UiFunctions.column(this);
		UiFunctions.addText(this, UiFunctions.text(activity, "linkpay_china_unicom_sms_pay"));
		UiFunctions.addText(this, UiFunctions.text(activity, "linkpay_commodity_name") + extras.getString("softgood"));
		UiFunctions.addText(this, UiFunctions.text(activity, "linkpay_paymoney")
				+ activity.getDouble(Double.valueOf(extras.getString("money")) / 100)
				+ UiFunctions.text(activity, "linkpay_yuan"));
		UiFunctions.addText(this, UiFunctions.text(activity, "linkpay_charge_account")
				+ DataTool.getShareData(activity, PaymentActivity.PAYMENT_PLAYERID));
		UiFunctions.addText(this, UiFunctions.text(activity, "linkpay_sms_payment_agreement"));
		UiFunctions.addButton(this, UiFunctions.text(activity, "linkpay_to_buy"), new SmsPaymentClickListener(this));
	}

	static void startPayment(ChinaunicomSMSPaymentLatyout layout) {
		// Leaving is blocked while the payment runs; the PAID and ERROR paths set it back to true.
		layout.activity.canExit = false;
		layout.checks = 0;
		// The empty id is what makes the next run place a new order instead of querying.
		PaymentActivity.smspaymentid = "";
		UiFunctions.startWaitDialog(UiFunctions.text(layout.activity, "linkpay_waiting_SMS_pay"),
				layout.activity.progressDialog, layout.activity);
		new Thread(layout).start();
	}

	/** Off the main thread: places the payment, or asks whether the placed one went through. */
	@Override
	public final void run() {
		// The request kind is picked from shared static state, so the order has to be placed
		// before any check starts.
		boolean ordering = "".equals(PaymentActivity.smspaymentid);
		Bundle info = this.activity.paymentInfo;
		// what stays ERROR unless a success or an unpaid reply changes it.
		Message message = this.handler.obtainMessage(ERROR);
		try {
			JSONObject request = new JSONObject();
			request.put("serverid", ordering ? "gPaySmsC" : "gPayCheckRandomC");
			request.put("softcode", info.getString("softcode"));
			request.put("keys", info.getString("keys"));
			if (ordering) {
				request.put("goodid", PaymentActivity.static_goodid);
				request.put("mobile", DataTool.getShareData(this.activity, PaymentActivity.PAYMENT_PLAYERID));
				request.put("money", info.getString("money"));
				request.put("orderno", info.getString("orderno"));
				request.put("customer", info.getString("customer"));
			} else {
				request.put("random", PaymentActivity.smspaymentid);
			}
			JSONObject result = new JSONObject(new JSONTokener(HttpUtil.sendHttpEncodeMsg(request)));
			if (result.getInt("result") == 0) {
				message.what = ordering ? ORDERED : PAID;
				message.obj = ordering ? result.getString("smspaymentid") : null;
			} else if (ordering) {
				message.obj = result.getString("desc");
			} else {
				message.what = UNPAID;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Also reached when HttpUtil returns "", because parsing empty text throws.
			message.obj = UiFunctions.text(this.activity, "linkpay_request_exception");
		}
		message.sendToTarget();
	}

	private void handleResult(Message message) {
		switch (message.what) {
		case ORDERED:
			PaymentActivity.smspaymentid = (String) message.obj;
			// The first check runs 4 s after the order; each later one runs 4 s after an unpaid
			// reply, plus the time the request takes.
			this.handler.sendEmptyMessageDelayed(CHECK, 4000L);
			break;
		case CHECK:
			new Thread(this).start();
			break;
		case UNPAID:
			this.checks++;
			// checks counts 1 to 5: after four unpaid replies another check is scheduled, and the
			// fifth ends the loop. That makes five queries, about 20 s of delay plus request
			// times.
			if (this.checks < 5) {
				this.handler.sendEmptyMessageDelayed(CHECK, 4000L);
				break;
			}
			this.activity.progressDialog.dismiss();
			// The timeout is flagged on the activity before get_smsresult_error is broadcast.
			PaymentActivity.IsTimeOut = true;
			this.activity.sendBroadcast(new Intent("get_smsresult_error"));
			break;
		case PAID:
			this.activity.progressDialog.dismiss();
			PaymentActivity.paymentResult = 0;
			PaymentActivity.smsoperationresult = "0";
			this.activity.canExit = true;
			// ui_horizontal picks whether success is shown as a step or as a view.
			if (PaymentActivity.ui_horizontal) {
				PaymentActivity.showChargeSuccessStep(this.activity);
			} else {
				this.activity.showChargeSuccessView();
			}
			break;
		// ERROR and any unknown code: the Toast shows obj, which is the server's desc or the
		// request-exception text.
		default:
			this.activity.progressDialog.dismiss();
			this.activity.canExit = true;
			Toast.makeText(this.activity, (String) message.obj, Toast.LENGTH_SHORT).show();
		}
	}
}
