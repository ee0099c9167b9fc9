package in.dalvino.ee.communicate.http;

import android.os.Bundle;

import in.dalvino.ee.EtMain;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * HTTP POST of form fields on a thread of its own. The status and body of any reply, or the
 * failure, reach the listener on the main thread, where the callers touch their views.
 */
public class HttpHelper {

	/**
	 * headers are sent as request headers and may be null; the String values of params are the
	 * form fields (null values are left out).
	 */
	public static void doPost(final String url, final Bundle headers, final Bundle params,
			final RequestListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					StringBuilder form = new StringBuilder();
					// params must not be null, unlike headers; the fields follow the Bundle's key
					// order, which is not fixed.
					for (String key : params.keySet()) {
						String value = params.getString(key);
						if (value == null)
							continue;
						if (form.length() > 0)
							form.append('&');
						form.append(URLEncoder.encode(key, "UTF-8")).append('=')
								.append(URLEncoder.encode(value, "UTF-8"));
					}
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
					if (headers != null) {
						for (String key : headers.keySet())
							conn.setRequestProperty(key, headers.getString(key));
					}
					OutputStream out = conn.getOutputStream();
					out.write(form.toString().getBytes("UTF-8"));
					out.close();
					// The status is read first so that a body with 400 or above comes from the
					// error stream, since getInputStream throws there.
					final int status = conn.getResponseCode();
					InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					// getErrorStream can be null when there is no body, which gives an empty
					// content.
					if (in != null) {
						byte[] buf = new byte[4096];
						for (int n; (n = in.read(buf)) > 0;)
							body.write(buf, 0, n);
						in.close();
					}
					conn.disconnect();
					final String content = body.toString("UTF-8");
					EtMain.run(new Runnable() {
						@Override
						public void run() {
							listener.onComplete(status, content);
						}
					});
				} catch (final IOException e) {
					EtMain.run(new Runnable() {
						@Override
						public void run() {
							listener.onException(e);
						}
					});
				}
			}
		}).start();
	}
}
