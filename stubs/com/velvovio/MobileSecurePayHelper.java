// Stand-in for Alipay's secure-pay (MSP) install check: the stand-in MobileSecurePayer is always here,
// so the check answers present.
package com.velvovio;

import android.content.Context;

class MobileSecurePayHelper {
	MobileSecurePayHelper(Context context) {
	}

	boolean detectMobile_sp() {
		return true;
	}
}
