// Stand-in for the social sign-in and share wrapper (QQ / Sina Weibo through a third-party SDK): there is
// no sign-in service here, so every login ends as failed through the callback: onBindDone when
// requestType is "bind" (binding the current account userName/password), onShareDone for a plain login.
// Sharing hands the title, text and link to Android's own share chooser.
package in.dalvino.hpdd.b.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class ShareManager {
	/** "" for a plain login, "bind" to bind the current account to the social one. */
	public static String requestType = "";
	public static String userName = "";
	public static String password = "";

	private LoginCallback callback;

	public ShareManager(Activity activity, String appKey) {
	}

	public void setCallback(LoginCallback callback) {
		this.callback = callback;
	}

	/** Answers on the main thread after the caller's own code has run, as the sign-in screen would. */
	public void login(String mediaType) {
		final LoginCallback target = callback;
		final boolean bind = "bind".equals(requestType);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (bind) {
					target.onBindDone();
				} else {
					target.onShareDone();
				}
			}
		});
	}

	/** The screenshot is left out: Android's chooser takes the text and link only. */
	public void share(Activity activity, String title, String content, String url, byte[] screenshot) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, title);
		send.putExtra(Intent.EXTRA_TEXT, content + " " + url);
		activity.startActivity(Intent.createChooser(send, title));
	}
}
