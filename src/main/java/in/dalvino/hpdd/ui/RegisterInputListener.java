/*
 * Each instance serves one of the register panel's two labels. A tap opens the system text prompt.
 * The trimmed answer is checked against the length limit for its field and stored on the panel,
 * where RegisterClickListener reads it.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import in.dalvino.hpdd.util.Md5Util;

/**
 * Asks for the register panel's user name or password, with the login panel's length limits; the
 * password is kept in its MD5 form.
 */
final class RegisterInputListener extends ClickListener implements Input.TextInputListener {
	final RegisterPanel panel;
	private final boolean passwordField;

	RegisterInputListener(RegisterPanel panel, boolean passwordField) {
		this.panel = panel;
		this.passwordField = passwordField;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		Gdx.input.getTextInput(this, passwordField ? "请输入密码" : "请输入用户名", "");
		super.clicked(event, x, y);
	}

	@Override
	public final void canceled() {
	}

	@Override
	public final void input(String text) {
		String s = text.trim();
		// Blank or all-space input leaves the field and its label as they were, with no message.
		if (s.equals(""))
			return;
		if (!passwordField) {
			if (s.length() > 15) {
				panel.game.showMessage("用户名长度不能超过15");
			} else {
				panel.username = s;
				panel.usernameLabel.setText(s);
			}
		} else if (s.length() > 25) {
			panel.game.showMessage("密码长度不能超过25");
		} else {
			// Only the lowercase MD5 hex is kept, and the label always shows six stars, whatever
			// the typed length.
			panel.password = Md5Util.md5(s).toLowerCase();
			panel.passwordLabel.setText("******");
		}
	}
}
