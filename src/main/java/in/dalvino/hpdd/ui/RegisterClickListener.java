package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import org.json.JSONObject;

/**
 * Sends the register request, code 20 in the login request's form, once both fields are filled and
 * the agreement is ticked.
 */
final class RegisterClickListener extends ClickListener {
	final RegisterPanel panel;
	private final LoadingPanel loading;

	RegisterClickListener(RegisterPanel panel, LoadingPanel loading) {
		this.panel = panel;
		this.loading = loading;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// The placeholders mean a field was never filled; a real entry replaces them.
		if (panel.username.equals("用户名") || panel.password.equals("密码")) {
			panel.game.showMessage("请输入用户名或密码");
		} else if (!panel.checkMark.isVisible()) {
			panel.game.showMessage("请同意用户协议");
		} else {
			// The loading panel is shown before the request is sent.
			loading.setMessage("正在注册中...");
			loading.show();
			// The password is already in its lowercase MD5 form, so it is sent as it is.
			panel.game.socket.emit("[20," + JSONObject.quote(panel.username) + ","
					+ JSONObject.quote(panel.password) + ",0.7]");
		}
		super.touchUp(event, x, y, pointer, button);
	}
}
