/*
 * WebChromeClient that, once a page reports 100 percent progress, sends code 1 to the host
 * activity's handler, then passes the update to the base class.
 */
package in.dalvino.hpdd;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ProgressChromeClient extends WebChromeClient {
	ProgressChromeClient(WebViewActivity host) {
		this.owner = host;
	}

	final WebViewActivity owner;

	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		if (100 == newProgress) {
			owner.handler.sendEmptyMessage(1);
		}
		super.onProgressChanged(view, newProgress);
	}

}
