/*
 * Keeps strings in the private "linkpay" preferences file, among them the bound phone number and
 * its SIM id, and makes random UUID strings.
 */
package com.velvovio;

import android.content.Context;

import java.util.UUID;

final class DataTool {
	private static final String PREFERENCES = "linkpay";

	/** Gives "" for a key never stored. */
	static String getShareData(Context context, String key) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(key, "");
	}

	static void setShareData(Context context, String key, String value) {
		// commit writes before returning, so a read right after sees the value.
		context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	static String getUUID() {
		return UUID.randomUUID().toString();
	}
}
