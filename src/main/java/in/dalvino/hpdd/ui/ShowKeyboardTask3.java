/*
 * A timer task that asks Android's input method service to show the soft keyboard for the message
 * dialog's text field.
 */
package in.dalvino.hpdd.ui;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.TimerTask;

final class ShowKeyboardTask3 extends TimerTask {
	final ShowMessageDialogTask task;
	private final EditText textField;

	ShowKeyboardTask3(ShowMessageDialogTask task, EditText textField) {
		this.task = task;
		this.textField = textField;
	}

	@Override
	public final void run() {
		// Runs on the Timer's own thread, 500 ms after ShowMessageDialogTask scheduled it.
		InputMethodManager imm = (InputMethodManager) this.task.listener.chatPanel.game.activity
			.getSystemService("input_method");
		imm.showSoftInput(this.textField, 0);
	}
}
