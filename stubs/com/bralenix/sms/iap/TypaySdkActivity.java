// Stand-in for the China Telecom SMS billing SDK's payment activity: there is no billing service here, so
// it finishes at once with RESULT_CANCELED (not paid) for the caller that started it for result.
package com.bralenix.sms.iap;

import android.app.Activity;
import android.os.Bundle;

public class TypaySdkActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		finish();
	}
}
