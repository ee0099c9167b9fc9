/*
 * When the password field is released, posts a PasswordDialogTask to game.eventHandler. The
 * Android dialog is therefore built through that handler, not inside the libGDX touch callback.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import in.dalvino.hpdd.GameApp;

final class OpenPasswordListener extends ClickListener {

	OpenPasswordListener(LoginPanel loginPanel, GameApp game) {
		outer = loginPanel;
		this.game = game;
	}

	private final GameApp game;
	final LoginPanel outer;
	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		game.eventHandler.post(new PasswordDialogTask(this,  game));
		super.touchUp(event, x, y, pointer, button);
	}

}
