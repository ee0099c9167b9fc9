package com.velvovio;

import android.content.Context;

/**
 * Finds the payment screens' resources by name in the application's own package.
 */
final class ResourceTool {

	static int GetResourceId(Context context, String name, String type) {
		// Gives 0 when there is no resource of that name and type.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
