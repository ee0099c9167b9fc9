package com.velvovio;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts one JSON request (its "serverid" names the call) to the payment server and gives back the
 * reply's text, or "" when the server can't be reached, so that callers report a request error.
 * Blocking: run it off the main thread.
 */
final class HttpUtil {
	/** The payment server's address, also the base of PaymentReceiver's Tenpay page. A setting. */
	static String serverUrl = "http://203.0.113.10:8081/gpiServer/";

	static String sendHttpEncodeMsg(JSONObject request) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl).openConnection();
			// 15 seconds to connect and 15 for each read, so one call can block for longer than 15
			// seconds in all.
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = connection.getOutputStream();
			out.write(request.toString().getBytes("UTF-8"));
			out.close();
			// For an HTTP error status getInputStream throws, so those replies also end as "".
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			for (int n; (n = in.read(buffer)) > 0;) {
				body.write(buffer, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
