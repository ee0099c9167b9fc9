/*
 * Opens a text-input dialog, prefilled with the panel's bindCode, whenever the confirm-password
 * field is released; ConfirmPasswordTextListener checks the entered text.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ConfirmPasswordInputListener extends ClickListener {
	final BindPanel panel;

	ConfirmPasswordInputListener(BindPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		super.touchUp(event, x, y, pointer, button);
		Gdx.input.getTextInput(new ConfirmPasswordTextListener(this), "请输游戏确认密码",
			this.panel.bindCode);
	}
}
