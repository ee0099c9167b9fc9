/*
 * Handles a click on a MainScreen actor: a click right of x 250 and above y 60, in that actor's
 * coordinates, slides the hand group down and the side panel off to the left. In that branch
 * leftToolBar gets expand and then at once collapse, since the collapse below runs for every
 * click.
 */
package in.dalvino.hpdd.screen2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PanelHideListener extends ClickListener {
	final MainScreen screen;

	PanelHideListener(MainScreen screen) {
		super();
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		if ((x > 250f) && (y > 60f)) {
			this.screen.hud.handGroup.addAction(Actions.moveTo(this.screen.hud.handGroup
					.getX(), -200f, 0.1f));
			this.screen.sidePanel.addAction(Actions.moveTo(-400f, -10f, 0.2f));
			this.screen.hud.handGroup.toBack();
			if (this.screen.leftToolBar != null) {
				this.screen.leftToolBar.expand();
			}
		}

		if (this.screen.leftToolBar != null) {
			this.screen.leftToolBar.collapse();
		}

		super.clicked(event, x, y);
	}
}
