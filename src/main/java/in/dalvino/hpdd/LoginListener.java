package in.dalvino.hpdd;

import in.dalvino.ee.EtMain;
import in.dalvino.ee.event.LoginEvent;

/**
 * Relays SDK login results. A failure shows a message through GameApp, and a success hands the
 * username and token to LoginSuccessTask, run through EtMain.run.
 */
final class LoginListener implements LoginEvent {
	LoginListener(GameApp game) {
		this.game = game;
	}
	
	final GameApp game;
	
	@Override
	public final void error(String message) {
		game.showMessage("登录失败");
	}
	
	@Override
	public final void success(String username, String loginToken) {
		EtMain.run(new in.dalvino.hpdd.LoginSuccessTask(this, username, loginToken));
	}
}
