// Stand-in for Alipay's secure-pay (MSP) result signature check: there is no Alipay key here, so only a
// result that the stand-in MobileSecurePayer gave passes (2); any other fails (1, what the caller reads
// as a failed check).
package com.velvovio;

class ResultChecker {
	static final int SIGN_FAILED = 1;
	static final int SIGN_CHECKED = 2;

	private final String result;

	ResultChecker(String result) {
		this.result = result;
	}

	int checkSign() {
		synchronized (MobileSecurePayer.issued) {
			return MobileSecurePayer.issued.contains(result) ? SIGN_CHECKED : SIGN_FAILED;
		}
	}
}
