/*
 * Gives a bet zone pressed feedback by showing its selected image in place of the normal one while
 * a touch is held.
 */
package in.dalvino.hpdd.screen.bairen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class BetTouchListener extends ClickListener {
	final BetZone zone;

	BetTouchListener(final BetZone zone) {
		this.zone = zone;
	}

	@Override
	public boolean touchDown(final InputEvent event, final float x,
			final float y, final int pointer, final int button) {
		zone.normalImage.setVisible(false);
		zone.selectedImage.setVisible(true);

		// Deferring to ClickListener keeps its press tracking, which decides whether touchUp and
		// clicked are delivered later.
		return super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public void touchUp(final InputEvent event, final float x, final float y,
			final int pointer, final int button) {
		zone.normalImage.setVisible(true);
		zone.selectedImage.setVisible(false);
		// Restored before the superclass runs, so the images are back to normal by the time a
		// click fires.
		super.touchUp(event, x, y, pointer, button);
	}

}
