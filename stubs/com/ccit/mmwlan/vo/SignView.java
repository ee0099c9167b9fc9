// Stand-in for the China Mobile MM purchase SDK's sign result holder: the result code and data that the
// sign dialog hands back through its handler.
package com.ccit.mmwlan.vo;

public class SignView {
	private int resultCode;
	private String resultData;

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultData() {
		return resultData;
	}

	public void setResultData(String resultData) {
		this.resultData = resultData;
	}
}
