// Stand-in for the China Mobile MM purchase SDK: there is no billing service here, so init finishes at
// once and every order is reported to the listener as not paid (cancelled). Only a test's own call to
// setOrderAnswer may set another billing code (102 or 104 are the paid codes the project's IAPListener reads).
package mm.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Purchase {
	/** This stand-in's own codes: init done, and an order not paid. */
	public static final int INIT_DONE = 100;
	public static final int ORDER_NOT_PAID = 401;

	private static final Purchase instance = new Purchase();
	private static int orderAnswer = ORDER_NOT_PAID;

	public static Purchase getInstance() {
		return instance;
	}

	/** For tests only: the billing code that later orders answer. */
	public static void setOrderAnswer(int statusCode) {
		orderAnswer = statusCode;
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_DONE:
			return "init done";
		case ORDER_NOT_PAID:
			return "not paid: no billing service here";
		default:
			return "code " + code;
		}
	}

	public void setAppInfo(String appId, String appKey) {
	}

	public void setTimeout(int connectTimeout, int readTimeout) {
	}

	public void init(Context context, final OnPurchaseListener listener) {
		answer(new Runnable() {
			@Override
			public void run() {
				listener.onInitFinish(INIT_DONE);
			}
		});
	}

	/** Answers after the caller's own code has run, as the SDK's background work would. */
	public String order(Context context, final String paycode, int count, final String userData,
			final OnPurchaseListener listener) {
		final int code = orderAnswer;
		answer(new Runnable() {
			@Override
			public void run() {
				HashMap<String, String> data = null;
				if (code != ORDER_NOT_PAID) {
					data = new HashMap<String, String>();
					data.put("Paycode", paycode);
					data.put("OrderId", userData);
				}
				listener.onBillingFinish(code, data);
			}
		});
		return null;
	}

	private static void answer(Runnable callback) {
		new Handler(Looper.getMainLooper()).post(callback);
	}
}
