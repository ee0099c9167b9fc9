/*
 * On touch release, clears any actions still running on serverPanel, a RegisterPanel, so an
 * earlier animation cannot compete with the new one, then raises it to the front and scales it to
 * 1 over 0.2.
 */
package in.dalvino.hpdd.screen2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ServerButtonListener extends ClickListener {
	final LoginScreen screen;

	ServerButtonListener(LoginScreen screen) {
		super();
		this.screen = screen;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y,
			int pointer, int button) {
		this.screen.serverPanel.clearActions();
		this.screen.serverPanel.toFront();
		this.screen.serverPanel.addAction(Actions.scaleTo(1f, 1f, 0.2f));
		super.touchUp(event, x, y, pointer, button);
	}
}
