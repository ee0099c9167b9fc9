/*
 * Close callback that reaches the GameApp through its SocketConnectHandler and shows two
 * disconnect messages; the exception passed in is not inspected.
 */
package in.dalvino.hpdd;

import com.koushikdutta.async.callback.CompletedCallback;

final class SocketClosedHandler implements CompletedCallback {
	SocketClosedHandler(SocketConnectHandler host) {
		this.owner = host;
	}

	final SocketConnectHandler owner;

	@Override
	public final void onCompleted(Exception e) {
		owner.owner.showMessage("您与服务器断开");
		owner.owner.showMessage("disconnect");
	}

}
