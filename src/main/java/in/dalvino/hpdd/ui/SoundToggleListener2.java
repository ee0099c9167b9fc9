/*
 * Flips GameSettings.quickStart on click and swaps the chat panel toggle between its "on" and
 * "off" images to match. It emits "[31]" on the socket in either case.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import in.dalvino.hpdd.util.GameSettings;
import in.dalvino.hpdd.util.StageAnimations;

final class SoundToggleListener2 extends ClickListener {
	final ChatPanel chatPanel;

	SoundToggleListener2(ChatPanel chatPanel) {
		this.chatPanel = chatPanel;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		if (GameSettings.quickStart) {
			GameSettings.quickStart = false;
			this.chatPanel.soundToggle.setDrawable(StageAnimations.newDrawable(this.chatPanel.atlas
				.findRegion("off")));
		} else {
			GameSettings.quickStart = true;
			this.chatPanel.soundToggle.setDrawable(StageAnimations.newDrawable(this.chatPanel.atlas
				.findRegion("on")));
		}

		// The same string is sent on both transitions, so the message carries no on or off value.
		this.chatPanel.game.socket.emit("[31]");
		super.clicked(event, x, y);
	}
}
