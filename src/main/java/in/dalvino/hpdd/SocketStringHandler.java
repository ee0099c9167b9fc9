/*
 * String callback that passes every message received on the socket unchanged to the static
 * GameApp.receiveData.
 */
package in.dalvino.hpdd;

import com.koushikdutta.async.http.SocketIOClient.StringCallback;

final class SocketStringHandler implements StringCallback {
	SocketStringHandler(SocketConnectHandler host) {
		this.owner = host;
	}

	final SocketConnectHandler owner;

	@Override
	public final void onString(final String indexedData) {
		GameApp.receiveData(indexedData);
	}
}
