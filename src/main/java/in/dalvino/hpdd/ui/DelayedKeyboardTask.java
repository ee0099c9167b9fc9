/*
 * TimerTask that PasswordDialogTask schedules 500 ms after showing the password dialog. It asks
 * the activity's InputMethodManager to show the soft keyboard for the dialog's EditText, with
 * flags 0, so the request is not forced. It runs on the Timer's background thread.
 */
package in.dalvino.hpdd.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import in.dalvino.hpdd.GameApp;

import java.util.TimerTask;

final class DelayedKeyboardTask extends TimerTask {


	DelayedKeyboardTask(PasswordDialogTask passwordDialogTask, GameApp game,
			EditText input) {
		outer = passwordDialogTask;
		this.game = game;
		this.input = input;
	}

	private final GameApp game;
	private final EditText input;
	final PasswordDialogTask outer;
	@Override
	public final void run() {
		((InputMethodManager)game.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(input, 0);
	}

}
