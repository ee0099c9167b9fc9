/*
 * TimerTask that asks the activity's InputMethodManager to show the soft keyboard for the given
 * EditText, with flags 0, so the request is not forced. It keeps its ShowInputDialogTask owner and
 * runs on the background thread of the Timer that schedules it.
 */
package in.dalvino.hpdd.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import in.dalvino.hpdd.GameApp;

import java.util.TimerTask;

final class KeyboardShowTask extends TimerTask {

	KeyboardShowTask(ShowInputDialogTask showInputDialogTask, GameApp game, EditText input) {
		owner = showInputDialogTask;
		this.game = game;
		this.input = input;
	}

	private final EditText input;
	private final GameApp game;
	final ShowInputDialogTask owner;
	@Override
	public final void run() {
		((InputMethodManager)game.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(input, 0);
	}

}
