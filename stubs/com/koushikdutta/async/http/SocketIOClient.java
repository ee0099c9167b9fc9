// Stand-in for the old AndroidAsync socket.io client (com.koushikdutta.async.http.SocketIOClient, which no
// served AndroidAsync holds): a small socket.io 0.9 (protocol 1) client over Java-WebSocket. It shakes
// hands over HTTP (POST <uri>/socket.io/1/ answering "sid:heartbeat:timeout:transports"), opens the
// websocket transport <uri>/socket.io/1/websocket/<sid>, reports the connection on the server's "1::",
// answers heartbeats "2::", hands each message "3:::data" to the string callback, sends emit(s) as
// "3:::s", and reports the end of the connection ("0::" or a close) to the closed callback.
package com.koushikdutta.async.http;

import com.koushikdutta.async.callback.CompletedCallback;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ServerHandshake;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.Arrays;

public class SocketIOClient {
	public interface SocketIOConnectCallback {
		void onConnectCompleted(Exception ex, SocketIOClient client);
	}

	public interface StringCallback {
		void onString(String string);
	}

	private final WebSocketClient socket;
	private final SocketIOConnectCallback connectCallback;
	private volatile StringCallback stringCallback;
	private volatile CompletedCallback closedCallback;
	private volatile Exception error;
	private boolean connected;

	/** The AsyncHttpClient is not used: the handshake and the websocket run on their own threads. */
	public static void connect(AsyncHttpClient client, final String uri, final SocketIOConnectCallback callback) {
		new Thread() {
			@Override
			public void run() {
				try {
					String base = uri.endsWith("/") ? uri : uri + "/";
					String[] handshake = handshake(base + "socket.io/1/").split(":");
					if (handshake.length < 4 || !Arrays.asList(handshake[3].split(",")).contains("websocket")) {
						throw new IOException("socket.io handshake offers no websocket transport");
					}
					URI transport = URI.create(base.replaceFirst("^http", "ws") + "socket.io/1/websocket/" + handshake[0]);
					new SocketIOClient(transport, callback).socket.connect();
				} catch (Exception e) {
					callback.onConnectCompleted(e, null);
				}
			}
		}.start();
	}

	private static String handshake(String url) throws IOException {
		HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
		try {
			http.setRequestMethod("POST");
			http.setDoOutput(true);
			http.getOutputStream().close();
			if (http.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("socket.io handshake answered HTTP " + http.getResponseCode());
			}
			InputStream in = http.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			for (int n; (n = in.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			return body.toString("UTF-8").trim();
		} finally {
			http.disconnect();
		}
	}

	private SocketIOClient(URI transport, SocketIOConnectCallback callback) {
		connectCallback = callback;
		socket = new WebSocketClient(transport) {
			@Override
			public void onOpen(ServerHandshake handshake) {
			}

			@Override
			public void onMessage(String frame) {
				receive(frame);
			}

			@Override
			public void onClose(int code, String reason, boolean remote) {
				closed(code, reason);
			}

			@Override
			public void onError(Exception ex) {
				error = ex;
			}
		};
	}

	/** Frames are "type:id:endpoint:data"; each runs on the websocket's one reading thread, in order. */
	private void receive(String frame) {
		String[] parts = frame.split(":", 4);
		switch (parts[0]) {
		case "1":
			if (!connected) {
				connected = true;
				connectCallback.onConnectCompleted(null, this);
			}
			break;
		case "2":
			socket.send("2::");
			break;
		case "3":
			StringCallback callback = stringCallback;
			if (callback != null) {
				callback.onString(parts.length > 3 ? parts[3] : "");
			}
			break;
		case "0":
			socket.close();
			break;
		}
	}

	/** A normal close ends with no exception; any other close or a failed connect gives one. */
	private void closed(int code, String reason) {
		Exception cause = error;
		if (cause == null && (code != CloseFrame.NORMAL || !connected)) {
			cause = new IOException("socket.io connection closed (" + code + " " + reason + ")");
		}
		if (!connected) {
			connectCallback.onConnectCompleted(cause, null);
			return;
		}
		CompletedCallback callback = closedCallback;
		if (callback != null) {
			callback.onCompleted(cause);
		}
	}

	public void setStringCallback(StringCallback callback) {
		stringCallback = callback;
	}

	public void setClosedCallback(CompletedCallback callback) {
		closedCallback = callback;
	}

	/** Dropped when the connection is not open. */
	public void emit(String message) {
		if (socket.isOpen()) {
			socket.send("3:::" + message);
		}
	}

	public void disconnect() {
		if (socket.isOpen()) {
			socket.send("0::");
		}
		socket.close();
	}
}
