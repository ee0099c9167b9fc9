/*
 * Runs the username prompt. It builds an AlertDialog from the input layout and wires the confirm
 * button to InputConfirmListener. After 500 ms it runs KeyboardShowTask with the EditText on a new
 * Timer.
 */
package in.dalvino.hpdd.ui;

import android.app.AlertDialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.Timer;

import in.dalvino.hpdd.GameApp;
import in.dalvino.hpdd.R;

final class ShowInputDialogTask implements Runnable {
	
	final UsernameClickListener owner;
	private final GameApp game;

	ShowInputDialogTask(UsernameClickListener usernameclicklistener,GameApp main) {
		owner = usernameclicklistener;
		game = main;
	}

	public final void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(game.activity);
		LinearLayout linearlayout = (LinearLayout)game.activity.getLayoutInflater().inflate(R.layout.input, null);
		EditText edittext = (EditText)linearlayout.findViewById(R.id.input);
		edittext.setImeOptions(0x10000000);
		builder.setView(linearlayout);
		// The dialog is not cancelable, so the back key cannot close it; only the confirm handler
		// dismisses it.
		builder.setCancelable(false);
		AlertDialog dialog = builder.show();
		// The listener is built after show() because it needs the shown dialog to dismiss.
		android.view.View.OnClickListener onclicklistener = new InputConfirmListener(this, dialog, edittext, game);
		Button confirmButton = (Button)linearlayout.findViewById(R.id.confirm);
		confirmButton.setOnClickListener(onclicklistener);
		(new Timer()).schedule(new KeyboardShowTask(this, game, edittext), 500L);
	}
}
