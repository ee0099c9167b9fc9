package in.dalvino.ee.payment;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import in.dalvino.ee.EtMain;
import in.dalvino.ee.event.PaymentEvent;

/**
 * Shows the Alipay page whose address is the extra "url". When the page goes on to EtMain.getUrl(),
 * the address PaymentAli gave the server for a paid order, the payment has gone through: the
 * registered PaymentEvent is told and the page closes.
 */
public class BrowserView extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning false lets the WebView load every other address itself.
				if (!url.startsWith(EtMain.getUrl()))
					return false;
				PaymentEvent event = EtMain.getPaymentEvent();
				if (event != null)
					event.success();
				// The page closes on the return address without loading it, and true stops the
				// WebView from loading it.
				finish();
				return true;
			}
		});
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
