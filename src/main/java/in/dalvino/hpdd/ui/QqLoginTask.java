/*
 * Fills ShareManager's static request fields with a bind request and the current player's
 * credentials, then calls connector.login with the type "qqdenglu".
 */
package in.dalvino.hpdd.ui;

import in.dalvino.hpdd.b.a.ShareManager;
import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.GameApp;

final class QqLoginTask implements Runnable {
	final QqLoginListener2 listener;

	QqLoginTask(QqLoginListener2 listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		ShareManager.requestType = "bind";
		ShareManager.userName = GameAssets.player.getUserName();
		ShareManager.password = GameAssets.player.getPassword();
		GameApp.connector.login("qqdenglu");
	}
}
