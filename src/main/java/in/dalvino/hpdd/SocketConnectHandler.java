/*
 * Connect callback for the Socket.IO client. On failure it prints the error and tells the login
 * screen; on success it stores the socket on GameApp and attaches close and string callbacks.
 */
package in.dalvino.hpdd;

import android.util.Log;

import com.koushikdutta.async.http.SocketIOClient;
import com.koushikdutta.async.http.SocketIOClient.SocketIOConnectCallback;

final class SocketConnectHandler implements SocketIOConnectCallback {
	SocketConnectHandler(GameApp host) {
		this.owner = host;
	}

	final GameApp owner;

	@Override
	public final void onConnectCompleted(final Exception exception, final SocketIOClient socket) {
		if (exception != null) {
			exception.printStackTrace();
			owner.loginScreen.showConnectError();
			owner.showMessage("connectErr");
			return;
		}

		Log.d("socketIO", "connet success");
		// Stored before onConnected runs, so code reached from there finds the new socket in
		// owner.socket.
		owner.socket = socket;
		socket.setClosedCallback(new SocketClosedHandler(this));
		owner.loginScreen.onConnected();
		socket.setStringCallback(new SocketStringHandler(this));
	}
}
