/*
 * Tapping MainScreen's side panel slides it over 0.2 seconds to x -400, y -10, off the left edge
 * near where the constructor first placed it.
 */
package in.dalvino.hpdd.screen2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class SlideOutListener extends ClickListener {
	final MainScreen owner;

	SlideOutListener(final MainScreen screen) {
		owner = screen;
	}

	@Override
	public final void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button) {
		owner.sidePanel.addAction(Actions.moveTo(-400f, -10f, 0.2f));
		super.touchUp(event, x, y, pointer, button);
	}
}
