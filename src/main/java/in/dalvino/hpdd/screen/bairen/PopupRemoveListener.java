/*
 * Click handler that detaches its score popup when any part of it, including the full-screen
 * backdrop, is clicked.
 */
package in.dalvino.hpdd.screen.bairen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PopupRemoveListener extends ClickListener {
	final ScorePopup popup;

	PopupRemoveListener(final ScorePopup popup) {
		this.popup = popup;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		popup.remove();
		super.clicked(event, x, y);
	}
}
