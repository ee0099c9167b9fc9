/*
 * Reacts to release of the button it is attached to by showing the loading overlay with a message
 * and sending a login request on the game socket.
 */
package in.dalvino.hpdd.screen2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.umeng.analytics.MobclickAgent;

import in.dalvino.hpdd.GameApp;

import org.json.JSONObject;

final class LoginClickListener extends ClickListener {
	final LoginScreen screen;

	LoginClickListener(LoginScreen screen) {
		super();
		this.screen = screen;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y,
			int pointer, int button) {
		this.screen.loadingOverlay.setMessage("正在登录中...");
		this.screen.loadingOverlay.show();
		// If either username or password is null or empty, only the "[25,0.7]" request goes out,
		// with a "randomuser" analytics event.
		if ((this.screen.username == null)
				|| (this.screen.username.length() <= 0)
				|| (this.screen.password == null)
				|| (this.screen.password.length() <= 0)) {
			MobclickAgent.onEvent(this.screen.game.activity,
					"randomuser");
			this.screen.game.socket.emit("[25,0.7]");
		} else {
			// JSONObject.quote escapes and wraps each value, so user ab and password x give
			// [0,"ab","x",0.7].
			this.screen.game.socket.emit("[0,"
					+ JSONObject.quote(this.screen.username) + ","
					+ JSONObject.quote(this.screen.password)
					+ ",0.7]");
		}

		super.touchUp(event, x, y, pointer, button);
	}
}
