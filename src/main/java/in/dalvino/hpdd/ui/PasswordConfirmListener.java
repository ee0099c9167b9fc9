/*
 * Handles the confirm button of the password dialog, reaching LoginPanel through
 * PasswordDialogTask and OpenPasswordListener. The dialog is dismissed first, so every outcome
 * closes it.
 */
package in.dalvino.hpdd.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.badlogic.gdx.graphics.Color;

import in.dalvino.hpdd.GameApp;
import in.dalvino.hpdd.util.Md5Util;

final class PasswordConfirmListener implements View.OnClickListener {

	PasswordConfirmListener(PasswordDialogTask passwordDialogTask, Dialog d,
			EditText input, GameApp game) {
		outer = passwordDialogTask;
		this.dialog = d;
		this.input = input;
		this.game = game;
	}

	private final Dialog dialog;
	private final EditText input;
	private final GameApp game;
	final PasswordDialogTask outer;
	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		String newText = input.getText().toString().trim();
		// Empty input leaves the stored password unchanged. Length is measured after trimming, so
		// " abc " counts as 3.
		if (!newText.equals("")) {
			if (newText.length() > 25) {
				game.showMessage("密码长度不能超过25");
			} else {
				// Only the lowercase MD5 hex of the entry is kept, and this is what
				// LoginClickListener sends.
				outer.outer.outer.password = Md5Util.md5(newText).toLowerCase();
				// Always six stars, whatever the real length.
				outer.outer.outer.passwordLabel.setText("******");
				outer.outer.outer.passwordLabel.setColor(Color.WHITE);
			}
		}
	}

}
