/*
 * Payment method for the ALI platform. Once the order is created, doBuySuccess sends the order
 * reply to the server's ali endpoint and, on success, opens BrowserView on the URL it returns.
 * Failures are reported to the shared PaymentEvent without closing the screen.
 */
package in.dalvino.ee.payment.method;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import in.dalvino.ee.EtMain;
import in.dalvino.ee.EtMain.CONFIG_TYPE;
import in.dalvino.ee.communicate.http.HttpHelper;
import in.dalvino.ee.communicate.http.RequestListener;
import in.dalvino.ee.event.PaymentEvent;
import in.dalvino.ee.model.Commodity;
import in.dalvino.ee.model.PlatformConfig;
import in.dalvino.ee.payment.BrowserView;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentAli extends Pay {

	public PaymentAli(Context context, String method, String name, String detail, String icon, Commodity commodity,
			String cburl, PlatformConfig config) {
		super(context, method, name, detail, icon, commodity, cburl, config);
	}

	public void doBuySuccess(Context context, String msg) {
		// The base call only logs. The order reply msg is then forwarded as extData, together with
		// EtMain.getUrl().
		super.doBuySuccess(context, msg);
		Bundle params = new Bundle();
		params.putString("extData", msg);
		params.putString("url", EtMain.getUrl());
		HttpHelper.doPost(EtMain.getConfig(CONFIG_TYPE.HOST) + "ali", null, params, new RequestListener() {

			@Override
			public void onComplete(int statusCode, String responeseString) {
				PaymentEvent event = EtMain.getPaymentEvent();
				JSONObject jsobj;
				try {
					jsobj = new JSONObject(responeseString);
					// On success msg holds the URL opened in BrowserView; a reply without errorCode
					// ends as an error too.
					if (jsobj.getInt("errorCode") == 0) {
						Intent intent = new Intent();
						intent.setClass(getContext(), BrowserView.class);
						Bundle bundle = new Bundle();
						bundle.putString("url", jsobj.optString("msg"));
						intent.putExtras(bundle);
						((Activity) getContext()).startActivity(intent);
					} else {
						// getString throws here when msg is missing, which also lands in the catch
						// and reports an error.
						EtMain.log(jsobj.getString("msg"));
						if (event != null) {
							event.error();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (event != null) {
						event.error();
					}
				}
			}

			@Override
			public void onException(Throwable e) {
				// Network failures also report a plain error, with no message.
				PaymentEvent event = EtMain.getPaymentEvent();
				if (event != null) {
					event.error();
				}
			}
		});
	}
}
