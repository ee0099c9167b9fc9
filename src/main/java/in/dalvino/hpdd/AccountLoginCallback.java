/*
 * Routes account callbacks to the GameApp passed in. A login success forwards the credentials to
 * the login screen's request, two callbacks only show a failure message, and a bind success saves
 * local state and emits "[29]" on the current socket.
 */
package in.dalvino.hpdd;

import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.util.GameSettings;
import in.dalvino.hpdd.util.GameUtils;

final class AccountLoginCallback extends in.dalvino.hpdd.b.a.LoginCallback {
	AccountLoginCallback(final GameApp host) {
		this.owner = host;
	}

	final GameApp owner;

	@Override
	public final void onShareDone() {
		owner.showMessage("登录失败");
	}

	@Override
	public final void onLoginSuccess(final String username, final String password) {
		owner.loginScreen.sendLoginRequest(username, password);
	}

	@Override
	public final void onBindDone() {
		owner.showMessage("绑定失败，您的帐号已绑定了其它账号！");
	}

	@Override
	public final void onBindSuccess(final String username, final String password) {
		GameUtils.taskStore.putInt("c", 1);
		// The old name is read from the player before the new credentials are saved two lines
		// below.
		GameUtils.copyPreferences(GameAssets.player.getUserName(), username);
		owner.showMessage("绑定成功!正在为您重新登录！请稍后...");
		GameSettings.compareMode = true;
		GameUtils.saveCredentials(owner.preferences, username, password);
		owner.socket.emit("[29]");
	}

}
