/*
 * WebViewClient that hands every requested URL to the activity's loadUrl and returns true, so the
 * WebView does not load it itself.
 */
package in.dalvino.hpdd;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class UrlOverrideClient extends WebViewClient {
	UrlOverrideClient(WebViewActivity host) {
		this.owner = host;
	}

	final WebViewActivity owner;

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String str) {
		owner.loadUrl(view, str);
		return true;
	}

}
