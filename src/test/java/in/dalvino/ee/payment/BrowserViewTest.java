package in.dalvino.ee.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import in.dalvino.ee.EeTestSupport;
import in.dalvino.ee.EtMain;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrowserViewTest {

    @Test
    public void reachingTheReturnAddressTellsThePaymentEvent() {
        final List<String> paid = new ArrayList<String>();
        // paid receives what the payment event is told, in order.
        EeTestSupport.recordPayments(paid);
        // BrowserView watches for this return address; Robolectric's WebView fetches nothing, so
        // the address need not answer.
        EtMain.setUrl("http://127.0.0.1:9/success.html");
        BrowserView view = Robolectric.buildActivity(BrowserView.class,
                new Intent().putExtra("url", "http://127.0.0.1:9/alipay/O1")).setup().get();
        WebView web = (WebView) ((android.view.ViewGroup) view.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://127.0.0.1:9/alipay/O1", shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();

        // Any other page stays in the WebView (false) and reports nothing.
        assertFalse(client.shouldOverrideUrlLoading(web, "http://127.0.0.1:9/alipay/O1/confirm"));
        assertTrue(paid.isEmpty());
        // The return address with a query is intercepted, reports "success" once and finishes the
        // view.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://127.0.0.1:9/success.html?out_trade_no=O1"));
        assertEquals(List.of("success"), paid);
        assertTrue(view.isFinishing());
    }
}
