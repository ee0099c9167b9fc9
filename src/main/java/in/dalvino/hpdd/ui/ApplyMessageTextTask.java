/*
 * Runs on the libGDX thread after the message dialog is confirmed. It replaces the chat input
 * label's font with one built for the new text and shows up to 20 characters of it.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import in.dalvino.hpdd.util.GameAssets;

final class ApplyMessageTextTask implements Runnable {
	final DialogConfirmListener confirmListener;

	ApplyMessageTextTask(DialogConfirmListener confirmListener) {
		this.confirmListener = confirmListener;
	}

	@Override
	public final void run() {
		if (this.confirmListener.task.listener.chatPanel.inputFont != null) {
			this.confirmListener.task.listener.chatPanel.inputFont.dispose();
		}

		// rebuild the font so it contains the glyphs of the entered text
		this.confirmListener.task.listener.chatPanel.inputFont = GameAssets
			.createBitmapFont(this.confirmListener.task.listener.chatPanel.inputText
				+ "01234566789", 15);

		Label.LabelStyle labelStyle = new Label.LabelStyle(
			this.confirmListener.task.listener.chatPanel.inputFont, Color.BLACK);
		this.confirmListener.task.listener.chatPanel.inputLabel.setStyle(labelStyle);

		// inputText can hold up to 25 characters, so a 23-character message shows its first 20
		// here while SendMessageListener still sends all 23.
		if (this.confirmListener.task.listener.chatPanel.inputText.length() > 20) {
			this.confirmListener.task.listener.chatPanel.inputLabel
				.setText(this.confirmListener.task.listener.chatPanel.inputText.substring(0, 20));
		} else {
			this.confirmListener.task.listener.chatPanel.inputLabel
				.setText(this.confirmListener.task.listener.chatPanel.inputText);
		}
	}
}
