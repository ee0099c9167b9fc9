/*
 * Validates a password entry for BindPanel. Under six characters it flags the field as invalid;
 * otherwise it stores the text, marks nameValid and masks the field.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import in.dalvino.hpdd.util.GameAssets;

final class PasswordTextListener implements Input.TextInputListener {
	final PasswordInputListener passwordListener;

	PasswordTextListener(PasswordInputListener passwordListener) {
		this.passwordListener = passwordListener;
	}

	@Override
	public final void canceled() {
	}

	@Override
	public final void input(String text) {

		// The length is measured after trimming: "abc12" (5) is rejected, while " abcdef " (6) is
		// accepted and stored untrimmed, spaces included.
		if (text.trim().length() < 6) {
			this.passwordListener.panel.passwordShortLabel.setVisible(true);
			this.passwordListener.panel.passwordErrorIcon.setVisible(true);
			this.passwordListener.panel.passwordOkIcon.setVisible(false);

			// A rejected entry does not touch panel.password or the field, so both keep their
			// previous values.
			this.passwordListener.panel.nameValid = false;
		} else {
			this.passwordListener.panel.nameValid = true;
			this.passwordListener.panel.passwordShortLabel.setVisible(false);
			this.passwordListener.panel.passwordOkIcon.setVisible(true);
			this.passwordListener.panel.passwordErrorIcon.setVisible(false);
			this.passwordListener.panel.password = text;

			if (this.passwordListener.panel.passwordField.getStyle().font != this.passwordListener.panel.hintFont) {
				this.passwordListener.panel.passwordField.getStyle().font.dispose();
			}
			this.passwordListener.panel.promptFont = GameAssets.createBitmapFont(text + "*012", 20);

			Label.LabelStyle labelStyle = new Label.LabelStyle(
				this.passwordListener.panel.promptFont, Color.BLACK);
			this.passwordListener.panel.passwordField.setStyle(labelStyle);

			// The field always shows six asterisks; the new font includes '*' so it can draw them.
			this.passwordListener.panel.passwordField.setText("******");
		}
	}
}
