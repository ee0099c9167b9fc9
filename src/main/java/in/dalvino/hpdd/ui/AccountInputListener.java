/*
 * Opens a text-input dialog, prefilled with the panel's account, whenever the account field is
 * released; AccountTextListener receives the text.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class AccountInputListener extends ClickListener {
	final BindPanel panel;

	AccountInputListener(BindPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// This runs on any release of a touch that began on the field, even one dragged off it.
		super.touchUp(event, x, y, pointer, button);
		Gdx.input.getTextInput(new AccountTextListener(this), "请输游戏账号",
			this.panel.account);
	}
}
