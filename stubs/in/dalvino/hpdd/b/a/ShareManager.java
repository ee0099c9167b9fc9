// Stand-in for the social sign-in and share wrapper (QQ / Sina Weibo through a third-party SDK): there is
// no sign-in service here, so every login ends as failed through the callback: onBindDone when
// requestType is "bind" (binding the current account userName/password), onShareDone for a plain login.
// Sharing puts the screenshot into the media store and hands it, with the title, text and link, to Android's
// own share chooser.
package in.dalvino.hpdd.b.a;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.OutputStream;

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

	/** The screenshot (PNG) goes as a media store stream; if it can't be stored, the text and link go alone. */
	public void share(Activity activity, String title, String content, String url, byte[] screenshot) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, title);
		send.putExtra(Intent.EXTRA_TEXT, content + " " + url);
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DISPLAY_NAME, title + ".png");
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
		try {
			Uri image = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			OutputStream out = activity.getContentResolver().openOutputStream(image);
			out.write(screenshot);
			out.close();
			send.setType("image/png");
			send.putExtra(Intent.EXTRA_STREAM, image);
			send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.startActivity(Intent.createChooser(send, title));
	}
}
