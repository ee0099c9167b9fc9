// Stand-in for the China Mobile game statistics SDK: session starts and ends are not sent anywhere.
package com.chinaMobile;

import android.content.Context;

public class MobileAgent {
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
