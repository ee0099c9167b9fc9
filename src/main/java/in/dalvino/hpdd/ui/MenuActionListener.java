/*
 * Runs the OK button's action for whatever mode the last showMessage call set.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.umeng.analytics.MobclickAgent;

import in.dalvino.hpdd.util.StageAnimations;

final class MenuActionListener extends ClickListener {
	final MainMenuPanel dialog;

	MenuActionListener(MainMenuPanel menuPanel) {
		this.dialog = menuPanel;
	}

	/**
	 * touchUp runs on the release of a press that began on the OK button, even if the pointer has
	 * moved off it; super.touchUp then does the normal click handling.
	 */
	public final void touchUp(InputEvent event, float x,
			float y, int pointer, int button) {
		// Mode 1 leaves the panel in place; every other mode, including unknown ones, slides it
		// away.
		if (dialog.mode != 1)
			StageAnimations.moveToBottom(dialog);
		switch (dialog.mode) {
		case 1:
			dialog.game.eventHandler.sendEmptyMessage(1);
			break;
		case 2:
			MobclickAgent.onEvent(dialog.game.activity, "mall");
			dialog.game.showMall();
			break;
		case 3:
			dialog.game.socket.emit("[30]");
			break;
		case 4:
			dialog.game.setScreen(dialog.game.returnScreen);
			break;
		}
		super.touchUp(event, x, y, pointer,
				button);
	}
}
