/*
 * Takes the account name typed into BindPanel's account field and redraws the field with a font
 * built for it. It then either flags the name and clears accountAvailable, or sends the name
 * through the screen's socket. Cancelling leaves the panel as it was.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.json.JSONObject;

import in.dalvino.hpdd.util.GameAssets;

final class AccountTextListener implements Input.TextInputListener {
	final AccountInputListener accountListener;

	AccountTextListener(AccountInputListener accountListener) {
		this.accountListener = accountListener;
	}

	@Override
	public final void canceled() {
	}

	@Override
	public final void input(String text) {
		// The name is stored before any check, so a rejected name still fills the field and
		// prefills the next dialog.
		this.accountListener.panel.account = text;
		// Only the font this field showed is disposed; the other fields keep theirs.
		if (this.accountListener.panel.accountField.getStyle().font != this.accountListener.panel.hintFont) {
			this.accountListener.panel.accountField.getStyle().font.dispose();
		}

		// The font covers the typed characters plus 0, 1 and 2; it becomes the panel's promptFont
		// and this field's style.
		this.accountListener.panel.promptFont = GameAssets.createBitmapFont(text + "012", 20);

		Label.LabelStyle labelStyle = new Label.LabelStyle(
			this.accountListener.panel.promptFont, Color.BLACK);
		this.accountListener.panel.accountField.setStyle(labelStyle);

		// The trimmed length must be 6 to 15 inclusive: "  abcde " trims to 5 and fails, while
		// "abcdef" passes.
		if ((text.trim().length() > 15) || (text.trim().length() < 6)) {
			this.accountListener.panel.lengthInvalidLabel.setVisible(true);
			this.accountListener.panel.accountExistsLabel.setVisible(false);
			this.accountListener.panel.accountErrorIcon.setVisible(true);
			this.accountListener.panel.accountOkIcon.setVisible(false);

			this.accountListener.panel.accountField.setText(this.accountListener.panel.account);

			this.accountListener.panel.accountAvailable = false;
		} else if (BindPanel.isChineseOnly(text)) {
			this.accountListener.panel.screen.showMessage("用户名不能为中文");
			this.accountListener.panel.accountErrorIcon.setVisible(true);
			this.accountListener.panel.accountOkIcon.setVisible(false);

			this.accountListener.panel.accountField.setText(this.accountListener.panel.account);

			this.accountListener.panel.accountAvailable = false;
		} else {
			this.accountListener.panel.lengthInvalidLabel.setVisible(false);
			this.accountListener.panel.passwordValid = true;
			this.accountListener.panel.confirmValid = false;

			this.accountListener.panel.accountField.setText(this.accountListener.panel.account);

			// quote escapes the name into a JSON string for the array. This branch leaves the
			// icons and accountAvailable unchanged.
			this.accountListener.panel.screen.socket.emit("[204,"
				+ JSONObject.quote(this.accountListener.panel.account) + "]");
		}
	}
}
