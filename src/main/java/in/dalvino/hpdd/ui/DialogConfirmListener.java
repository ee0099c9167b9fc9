/*
 * Handles the message dialog's confirm button on the Android UI side. It closes the dialog, trims
 * and caps the text, and passes it to the libGDX thread.
 */
package in.dalvino.hpdd.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.badlogic.gdx.Gdx;

final class DialogConfirmListener implements View.OnClickListener {
	final ShowMessageDialogTask task;
	private final Dialog dialog;
	private final EditText textField;

	DialogConfirmListener(ShowMessageDialogTask task, Dialog dialog, EditText textField) {
		this.task = task;
		this.dialog = dialog;
		this.textField = textField;
	}

	@Override
	public final void onClick(View v) {
		this.dialog.dismiss();

		String text = this.textField.getText().toString().trim();

		// Blank or whitespace-only input changes nothing. Longer text is cut to 25 characters, so
		// a 30-character entry becomes 25.
		if (!text.equals("")) {
			if (text.length() > 25) {
				this.task.listener.chatPanel.inputText = text.substring(0, 25);
			} else {
				this.task.listener.chatPanel.inputText = text;
			}

			Gdx.app.postRunnable(new ApplyMessageTextTask(this));
		}
	}
}
