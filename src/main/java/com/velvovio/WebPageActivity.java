/*
 * Shows a web page reached by POST. onCreate builds a full-screen RelativeLayout holding a WebView
 * and a centered progress bar, then posts the postData extra to the wapUrl extra; PaymentReceiver
 * starts it this way for flag 5. The progress bar starts hidden, and WebPageViewClient, given this
 * activity, handles the WebView's page events.
 */
package com.velvovio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class WebPageActivity extends Activity {
	private WebView webView;
	private RelativeLayout rootLayout;
	/**
	 * Package-visible, unlike the other fields.
	 */
	ProgressBar progressBar;
	
	/**
	 * Needs rootLayout to exist already, which is why onCreate creates it first; a second call
	 * would add a second WebView and progress bar.
	 */
	public void initLayout() {

		webView = new WebView(this);
		RelativeLayout.LayoutParams webParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		webView.setLayoutParams(webParams);
		rootLayout.addView(webView);

		progressBar = new ProgressBar(this);
		RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(
				DensityUtil.dipToPx(this, 50.0F),
				DensityUtil.dipToPx(this, 50.0F));
		progressParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		progressBar.setLayoutParams(progressParams);
		rootLayout.addView(progressBar);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		rootLayout = new RelativeLayout(this);
		ViewGroup.LayoutParams rootParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		rootLayout.setLayoutParams(rootParams);

		rootLayout.setBackgroundResource(ResourceTool.GetResourceId(this, "linkpay_background_xml", "drawable"));

		initLayout();
		this.setContentView(rootLayout);
		Intent intent = getIntent();
		String wap_url = intent.getStringExtra("wapUrl");
		String postData = intent.getStringExtra("postData");
		// Hidden at start.
		progressBar.setVisibility(View.GONE);

		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);  
		settings.setAllowFileAccess(true);
		settings.setBuiltInZoomControls(false);
		settings.setSupportZoom(false);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		settings.setDefaultTextEncodingName("utf-8");
		settings.setAppCacheEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setNavDump(true);
		// A wide viewport with overview mode lays the page out at its own width and scales it to
		// fit the screen.
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setPluginsEnabled(true);
		settings.setGeolocationEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setDatabaseEnabled(true);
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.setNetworkAvailable(true);
		webView.setWebViewClient(new WebPageViewClient(this));
		// Both extras must be present; getBytes() encodes postData with the platform default
		// charset, which is UTF-8 on Android.
		webView.postUrl(wap_url, postData.getBytes());
	}
}
