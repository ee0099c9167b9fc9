/*
 * Tapping the chat input label posts a ShowMessageDialogTask to the game's eventHandler, which
 * builds the native text-entry dialog outside the stage's click callback.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class MessageInputListener extends ClickListener {
	final ChatPanel chatPanel;

	MessageInputListener(ChatPanel chatPanel) {
		this.chatPanel = chatPanel;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		this.chatPanel.game.eventHandler.post(new ShowMessageDialogTask(this));
		super.clicked(event, x, y);
	}
}
