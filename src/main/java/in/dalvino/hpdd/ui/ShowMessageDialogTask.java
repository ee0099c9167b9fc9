/*
 * Builds and shows the chat message dialog from an inflated layout, wires its confirm button to
 * DialogConfirmListener, and schedules the soft keyboard to open half a second later.
 */
package in.dalvino.hpdd.ui;

import android.app.AlertDialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.Timer;

final class ShowMessageDialogTask implements Runnable {
	final MessageInputListener listener;

	ShowMessageDialogTask(MessageInputListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.listener.chatPanel.game.activity);
		LinearLayout dialogLayout = (LinearLayout) this.listener.chatPanel.game.activity
			.getLayoutInflater().inflate(2130903051, null);

		final EditText textField = (EditText) dialogLayout.findViewById(2131361792);
		textField.setImeOptions(268435456);
		builder.setView(dialogLayout);
		// The dialog is not cancelable, so it closes only through the confirm button, whose
		// listener dismisses it.
		builder.setCancelable(false);

		final AlertDialog dialog = builder.show();
		// The confirm button is looked up in the same inflated layout, since the builder adds no
		// buttons of its own.
		Button confirmButton = (Button) dialogLayout.findViewById(2131361793);
		confirmButton.setOnClickListener(new DialogConfirmListener(this, dialog, textField));

		// open the soft keyboard once the dialog is shown
		Timer timer = new Timer();
		ShowKeyboardTask3 keyboardTask = new ShowKeyboardTask3(this, textField);
		timer.schedule(keyboardTask, 500L);
	}
}
