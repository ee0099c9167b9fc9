/*
 * Handler that shows the activity's progress dialog on code 0 and hides it on code 1; nothing
 * happens for other codes or when the handling thread is interrupted.
 */
package in.dalvino.hpdd;

import android.os.Handler;
import android.os.Message;

final class WebViewProgressHandler extends Handler {
	WebViewProgressHandler(WebViewActivity host) {
		this.owner = host;
	}

	final WebViewActivity owner;

	@Override
	public final void handleMessage(Message message) {
		if (!Thread.currentThread().isInterrupted()) {
			switch (message.what) {
			case 0:
				owner.progressDialog.show();
				break;

			case 1:
				owner.progressDialog.hide();
				break;

			default:
				break;
			}
		}
		super.handleMessage(message);
	}

}
