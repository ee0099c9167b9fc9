/*
 * Handles release of the login button. Login proceeds only when the LoginPanel has a username and
 * a password and its agreement tick (frameImage) is visible. Then it shows the loading panel and
 * emits a login array over the game socket. Every branch calls super.touchUp so that ClickListener
 * resets its pressed state.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import in.dalvino.hpdd.GameApp;

import org.json.JSONObject;

final class LoginClickListener extends ClickListener {
	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// A field that is empty or still equal to its hint text ("用户名", "密码") counts as not
		// entered.
		if (outer.username.equals("用户名") || outer.password.equals("密码") || outer.username.equals("") || outer.password.equals("")) {
			game.showMessage("请输入用户名或密码");
			super.touchUp(event, x, y, pointer, button);
		} else {
			// MenuClickListener toggles frameImage; hidden means the user agreement has not been
			// accepted.
			if (!outer.frameImage.isVisible()) {
				game.showMessage("请同意晨星游戏用户协议");
				super.touchUp(event, x, y, pointer, button);
			} else {
				loading.setMessage("正在登录中...");
				loading.show();
				// JSONObject.quote escapes quotes and backslashes, so the payload stays a valid
				// JSON array such as [0,"bob","<hash>",0.7].
				game.socket.emit("[0," + JSONObject.quote(outer.username) + ","
						+ JSONObject.quote(outer.password) + ",0.7]");
				super.touchUp(event, x, y, pointer, button);
			}
		}
	}
	private final GameApp game;

	LoginClickListener(LoginPanel loginPanel, GameApp game, LoadingPanel loading) {
		this.outer = loginPanel;
		this.game = game;
		this.loading = loading;
	}

	private final LoadingPanel loading;
	final LoginPanel outer;

}
