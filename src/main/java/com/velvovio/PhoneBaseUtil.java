package com.velvovio;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

final class PhoneBaseUtil {

	static int getScreenWidth(Activity activity) {
		return activity.getResources().getDisplayMetrics().widthPixels;
	}

	/** The SIM's IMSI, which a stored phone-number binding belongs to. */
	static String getSubscriberId(Context context) {
		// Needs READ_PHONE_STATE; can be null without a SIM.
		return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
	}
}
