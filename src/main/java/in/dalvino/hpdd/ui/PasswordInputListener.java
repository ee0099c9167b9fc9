/*
 * Opens a text-input dialog, prefilled with the panel's current password, whenever the password
 * field is released; PasswordTextListener validates the entered text.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PasswordInputListener extends ClickListener {
	final BindPanel panel;

	PasswordInputListener(BindPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		super.touchUp(event, x, y, pointer, button);
		Gdx.input.getTextInput(new PasswordTextListener(this), "请输游戏密码",
			this.panel.password);
	}
}
