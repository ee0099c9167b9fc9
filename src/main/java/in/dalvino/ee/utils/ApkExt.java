/*
 * Returns the package name of the top activity in the newest running task, casting the context to
 * Activity.
 */
package in.dalvino.ee.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

public class ApkExt {

	public static String getPackageName(Context context) {
		ActivityManager manager = (ActivityManager) ((Activity) context)
				.getSystemService(Activity.ACTIVITY_SERVICE);
		ActivityManager.RunningTaskInfo info = manager.getRunningTasks(1).get(0);
		return info.topActivity.getPackageName();
	}
}
