// Stand-in for the Umeng analytics and online-config SDK: events are not sent anywhere, and with no
// online-config server every parameter answers as an unset key does (""), so the game's own defaults stand.
package com.umeng.analytics;

import android.content.Context;

import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

public class MobclickAgent {
	public static void onEvent(Context context, String eventId) {
	}

	public static void onEventBegin(Context context, String eventId) {
	}

	public static void onEventEnd(Context context, String eventId) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void flush(Context context) {
	}

	public static void onKillProcess(Context context) {
	}

	/** No online configuration is ever fetched, so nothing new reaches the listener. */
	public static void updateOnlineConfig(Context context) {
	}

	public static void setOnlineConfigureListener(UmengOnlineConfigureListener listener) {
	}

	public static String getConfigParams(Context context, String key) {
		return "";
	}
}
