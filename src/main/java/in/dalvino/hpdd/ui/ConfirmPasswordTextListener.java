/*
 * Compares the confirm-password entry with the password the panel accepted. It then toggles the
 * mismatch label, the icons and the submitting flag, and masks the field.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import in.dalvino.hpdd.util.GameAssets;

final class ConfirmPasswordTextListener implements Input.TextInputListener {
	final ConfirmPasswordInputListener confirmListener;

	ConfirmPasswordTextListener(ConfirmPasswordInputListener confirmListener) {
		this.confirmListener = confirmListener;
	}

	@Override
	public final void canceled() {
	}

	@Override
	public final void input(String text) {
		this.confirmListener.panel.bindCode = text;

		// The comparison is exact and untrimmed: "abcdef " does not match "abcdef". panel.password
		// is only set by PasswordTextListener after a valid entry.
		if (text.equals(this.confirmListener.panel.password)) {
			this.confirmListener.panel.passwordMismatchLabel.setVisible(false);
			this.confirmListener.panel.confirmOkIcon.setVisible(true);
			this.confirmListener.panel.confirmErrorIcon.setVisible(false);
			this.confirmListener.panel.submitting = true;
		} else {
			this.confirmListener.panel.submitting = false;
			this.confirmListener.panel.passwordMismatchLabel.setVisible(true);
			this.confirmListener.panel.confirmOkIcon.setVisible(false);
			this.confirmListener.panel.confirmErrorIcon.setVisible(true);
		}

		// The field's old font is disposed unless it is the shared hintFont, which other fields
		// still use.
		if (this.confirmListener.panel.confirmField.getStyle().font != this.confirmListener.panel.hintFont) {
			this.confirmListener.panel.confirmField.getStyle().font.dispose();
		}
		// The font includes '*', the only glyph the masked field then draws; the field shows six
		// asterisks whatever the length.
		this.confirmListener.panel.promptFont = GameAssets.createBitmapFont(text + "**012*",
			20);

		Label.LabelStyle labelStyle = new Label.LabelStyle(
			this.confirmListener.panel.promptFont, Color.BLACK);
		this.confirmListener.panel.confirmField.setStyle(labelStyle);

		this.confirmListener.panel.confirmField.setText("******");
	}
}
