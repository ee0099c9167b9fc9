package com.velvovio;

import android.content.Context;

import com.bralenix.sms.iap.MyDialog;

final class DensityUtil {

	/** MyDialog.pxToDip already turns dip into px (dp * density + 0.5), despite its name. */
	static int dipToPx(Context context, float dp) {
		// Example: 10 dp at density 1.5 gives 15 px.
		return MyDialog.pxToDip(context, dp);
	}
}
