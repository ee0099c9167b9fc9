/*
 * OK listener for BackCenterDialog: on release it slides the dialog away, marks the game as
 * started in GameSettings and emits "[30]" on the game's socket.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import in.dalvino.hpdd.util.GameSettings;
import in.dalvino.hpdd.util.StageAnimations;

final class ReturnListener extends ClickListener {
	final BackCenterDialog owner;

	ReturnListener(BackCenterDialog dialog) {
		this.owner = dialog;
	}

	public final void touchUp(InputEvent event, float x,
			float y, int pointer, int button) {
		// Runs on the release of any press that began on the button, even if the pointer has left
		// it.
		StageAnimations.moveToBottom(this.owner);
		GameSettings.gameStarted = true;
		owner.game.socket.emit("[30]");
		super.touchUp(event, x, y, pointer,
				button);
	}
}
