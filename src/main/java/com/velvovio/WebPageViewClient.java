/*
 * Shows activity.progressBar while a page loads, and hides it when loading finishes or fails; a
 * failure also shows a toast. The values 0 and 4 are View.VISIBLE and View.INVISIBLE.
 */
package com.velvovio;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

final class WebPageViewClient extends WebViewClient
{
  private WebPageActivity activity;

  WebPageViewClient(WebPageActivity paramWebPageActivity)
  {
    this.activity = paramWebPageActivity;
  }

  @Override
  public final void onPageFinished(WebView paramWebView, String paramString)
  {
    // INVISIBLE keeps the bar's space in the layout, so the page does not shift.
    this.activity.progressBar.setVisibility(4);
  }

  @Override
  public final void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap)
  {
    this.activity.progressBar.setVisibility(0);
  }

  @Override
  public final void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2)
  {
    Toast.makeText(this.activity, this.activity.getResources().getString(ResourceTool.GetResourceId(this.activity, "linkpay_load_wabpage_faild", "string")), 0).show();
    this.activity.progressBar.setVisibility(4);
  }
}
