// Stand-in for the China Mobile MM purchase SDK: there is no billing service here, so init finishes at
// once and every order is reported to the listener as not paid (cancelled).
package mm.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Purchase {
	/** This stand-in's own codes: init done, and an order not paid. */
	public static final int INIT_DONE = 100;
	public static final int ORDER_NOT_PAID = 401;

	private static final Purchase instance = new Purchase();

	public static Purchase getInstance() {
		return instance;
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
	public String order(Context context, String paycode, int count, String userData,
			final OnPurchaseListener listener) {
		answer(new Runnable() {
			@Override
			public void run() {
				listener.onBillingFinish(ORDER_NOT_PAID, null);
			}
		});
		return null;
	}

	private static void answer(Runnable callback) {
		new Handler(Looper.getMainLooper()).post(callback);
	}
}
