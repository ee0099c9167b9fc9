/*
 * On touch release, cancels any running side panel move and slides it back to x 0, y -10 over 0.2,
 * the reverse of PanelHideListener's move to -400.
 */
package in.dalvino.hpdd.screen2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PanelResetListener extends ClickListener {
	final MainScreen screen;

	PanelResetListener(MainScreen screen) {
		super();
		this.screen = screen;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y,
			int pointer, int button) {
		this.screen.sidePanel.clearActions();
		this.screen.sidePanel.addAction(Actions.moveTo(0f, -10f, 0.2f));
		super.touchUp(event, x, y, pointer, button);
	}
}
