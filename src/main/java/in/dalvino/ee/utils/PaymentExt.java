/*
 * Posts a game, order type, order id and user name to the host's "cmselect" endpoint. The server's
 * reply is ignored. A transport failure is only logged with the exception message.
 */
package in.dalvino.ee.utils;

import android.os.Bundle;

import in.dalvino.ee.EtMain;
import in.dalvino.ee.communicate.http.HttpHelper;
import in.dalvino.ee.communicate.http.RequestListener;

public class PaymentExt {
	public static void cmSelect(String game, String otype, String orderid,
			String uname) {
		Bundle params = new Bundle();
		params.putString("game", game);
		params.putString("otype", otype);
		params.putString("orderid", orderid);
		params.putString("uname", uname);
		String url = EtMain.getConfig(EtMain.CONFIG_TYPE.HOST) + "cmselect";
		HttpHelper.doPost(url, null, params, new RequestListener() {

			@Override
			public void onComplete(int status, String info) {
			}

			@Override
			public void onException(Throwable e) {
				EtMain.log(e.getMessage());
			}
		});
	}
}
