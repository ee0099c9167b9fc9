/*
 * Hit-tests clicks in the login panel's local coordinates. The 18x18 box at x 279 to 297 toggles
 * the agreement tick, and the strip at x 304 to 455 opens UrlConfig.fallbackUrl in a web view.
 * Both use y 128 to 146, and their x ranges do not overlap.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import in.dalvino.hpdd.GameApp;
import in.dalvino.hpdd.util.UrlConfig;

final class MenuClickListener extends ClickListener {

	MenuClickListener(LoginPanel loginPanel, GameApp game) {
		outer = loginPanel;
		this.game = game;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		if (x > 279 && x < 297 && y >= 128 && y <= 146) {
			if (outer.frameImage.isVisible()) {
				outer.frameImage.setVisible(false);
			} else {
				outer.frameImage.setVisible(true);
			}
		}
		if (x > 304 && x < 455 && y >= 128 && y <= 146) {
			game.openWebView(UrlConfig.fallbackUrl);
		}
		super.clicked(event, x, y);
	}

	private final GameApp game;
	final LoginPanel outer;

}
