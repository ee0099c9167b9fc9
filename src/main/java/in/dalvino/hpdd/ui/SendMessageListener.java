/*
 * On click, sends the pending chat text as a JSON array that starts with 26, then clears the label
 * and the text. With null or empty text it only runs the default click handling.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import org.json.JSONObject;

final class SendMessageListener extends ClickListener {
	final ChatPanel chatPanel;

	SendMessageListener(ChatPanel chatPanel) {
		this.chatPanel = chatPanel;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		if ((this.chatPanel.inputText != null) && (this.chatPanel.inputText.length() != 0)) {
			// quote escapes quotes and backslashes in the text so they cannot break the array.
			this.chatPanel.game.socket.emit("[26," + JSONObject.quote(this.chatPanel.inputText) + "]");
			this.chatPanel.inputLabel.setText("");
			this.chatPanel.inputText = "";
			super.clicked(event, x, y);
		} else {
			super.clicked(event, x, y);
		}
	}
}
