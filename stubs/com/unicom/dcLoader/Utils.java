// Stand-in for the China Unicom (WoStore) dcLoader payment SDK: there is no billing service here, so every
// payment is paid back to its listener as not paid (flag NOT_PAID, with the item's code).
package com.unicom.dcLoader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Utils {
	/** This stand-in's own result flag. */
	public static final int NOT_PAID = 2;

	public interface UnipayPayResultListener {
		void PayResult(String code, int flag, int flag2, String error);
	}

	public enum VacMode {
		single
	}

	private static final Utils instance = new Utils();

	public static Utils getInstances() {
		return instance;
	}

	public void init(Context context, String appId, String cpCode, String cpId, String company,
			String servicePhone, String gameName, UnipayPayResultListener listener) {
	}

	public void setBaseInfo(Context context, boolean isVac, boolean isOtherPay, String callbackUrl) {
	}

	/** Answers after the caller's own code has run, as the SDK's payment screen would. */
	public void pay(Context context, final String vacCode, String customCode, String props, String money,
			String orderId, String uid, VacMode mode, final UnipayPayResultListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.PayResult(vacCode, NOT_PAID, 0, "not paid: no billing service here");
			}
		});
	}
}
