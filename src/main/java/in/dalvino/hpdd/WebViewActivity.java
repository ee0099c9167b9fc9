/*
 * A full-screen activity that loads the URL from its "url" extra into a JavaScript-enabled
 * WebView, falling back to a fixed page when the extra is missing or empty. The page can call the
 * "qihang" bridge to read the username extra and to close the activity; the close is posted
 * through handler. Back presses walk the web history before finishing. A progress dialog is shown
 * for each load started through loadUrl.
 */
package in.dalvino.hpdd;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

public class WebViewActivity extends Activity {

    private WebView webView;
    ProgressDialog progressDialog;
    /**
     * Shared with the bridge. True means the next back() only clears the flag; false means back()
     * closes the activity.
     */
    boolean canExit = true;
    Handler handler = new WebViewProgressHandler(this);
    String username;


    /**
     * progressDialog must exist before this runs; onCreate builds it before the first call.
     */
    final void loadUrl(WebView wv, String str) {
        progressDialog.show();
        wv.loadUrl(str);
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.web_view);

        webView = (WebView) findViewById(R.id.web_view);
        webView.addJavascriptInterface(new qihang(this), "qihang");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        webView.setWebViewClient(new UrlOverrideClient(this));
        webView.setWebChromeClient(new ProgressChromeClient(this));

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("loading...");

        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        if (url == null || url.length() == 0) {
            url = "http://www.baidu.com/";
        }
        loadUrl(webView, url);
        username = intent.getStringExtra("username");
        qihang jsBridge = new qihang(this);
        // This call consumes the bridge's first back() and turns canExit false, so the page's
        // first back() already closes the activity.
        jsBridge.back();
        jsBridge.getUsername();
    }



    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        // Back with history steps back one page and consumes the key. Back without history
        // finishes the activity. Other keys go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            System.out.println("test onKeyDown-->1");
            webView.goBack();
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            System.out.println("test onKeyDown-->2");
            this.finish();
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    // Bridge exposed to the page's JavaScript under the name "qihang".
    public static final class qihang {

        /**
         * This back-reference lets the bridge reach canExit, handler and username.
         */
        final WebViewActivity activity;

        public qihang(WebViewActivity activity) {
            this.activity = activity;
        }

        // The first call only clears the flag; later calls close the page.
        @android.webkit.JavascriptInterface
        public final void back() {
            // JavaScript interface calls arrive on a WebView background thread, so closing is
            // posted to handler rather than calling finish here.
            if (activity.canExit) {
                activity.canExit = false;
            } else {
                activity.handler.post(new CloseWebViewTask(this));
            }
        }

        @android.webkit.JavascriptInterface
        public final String getUsername() {
            return activity.username;
        }
    }

}
