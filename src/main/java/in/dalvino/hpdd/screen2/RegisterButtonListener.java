/*
 * On touch release, brings registerPanel, a LoginPanel, in front of its siblings and animates its
 * scale to 1 over 0.2, without clearing running actions first.
 */
package in.dalvino.hpdd.screen2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class RegisterButtonListener extends ClickListener {
	final LoginScreen screen;

	RegisterButtonListener(LoginScreen screen) {
		super();
		this.screen = screen;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y,
			int pointer, int button) {
		this.screen.registerPanel.toFront();
		this.screen.registerPanel.addAction(Actions.scaleTo(1f, 1f, 0.2f));
		super.touchUp(event, x, y, pointer, button);
	}
}
