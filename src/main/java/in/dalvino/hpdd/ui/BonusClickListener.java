/*
 * Handles the bonus button of MainMenuPanel. A logged-in player sees the panel shrink to nothing
 * over 0.2 seconds while the center screen opens its popup; anyone else only gets the
 * not-logged-in message.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class BonusClickListener extends ClickListener {
	final MainMenuPanel dialog;

	BonusClickListener(MainMenuPanel menuPanel) {
		this.dialog = menuPanel;
	}

	public final void clicked(InputEvent event, float x,
			float y) {
		if (dialog.loggedIn) {
			dialog.addAction(Actions.scaleTo(0.0F, 0.0F, 0.2F));
			dialog.handler.openPopup();
		} else {
			dialog.game.showMessage("请先登录");
		}
		super.clicked(event, x, y);
	}
}
