package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Hides the register panel by scaling it to 0 over 0.2s. It is not removed from the stage.
 */
final class RegisterCloseListener extends ClickListener {
	final RegisterPanel panel;

	RegisterCloseListener(RegisterPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// The panel stays on the stage at scale 0; scaling it up shows it again.
		panel.addAction(Actions.scaleTo(0.0F, 0.0F, 0.2F));
		super.touchUp(event, x, y, pointer, button);
	}
}
