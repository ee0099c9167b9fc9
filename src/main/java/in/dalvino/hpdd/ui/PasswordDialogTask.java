/*
 * Runnable that OpenPasswordListener posts to build an Android password dialog from
 * R.layout.login_dialog. The dialog cannot be cancelled, so only the confirm button, through
 * PasswordConfirmListener, closes it. DelayedKeyboardTask requests the keyboard 500 ms later, once
 * the dialog has had time to appear.
 */
package in.dalvino.hpdd.ui;

import android.app.AlertDialog;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import in.dalvino.hpdd.GameApp;
import in.dalvino.hpdd.R;

import java.util.Timer;

final class PasswordDialogTask implements Runnable {

	PasswordDialogTask(OpenPasswordListener openPasswordListener, GameApp game) {
		outer = openPasswordListener;
		this.game = game;
	}

	private final GameApp game;
	final OpenPasswordListener outer;
	@Override
	public final void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(game.activity);
		LinearLayout layout = (LinearLayout) game.activity.getLayoutInflater().inflate(
				R.layout.login_dialog, null);
		EditText input = (EditText)layout.findViewById(R.id.dialogPassword);
		// Stops the keyboard from taking over the screen in extract mode, so the dialog stays
		// visible while the user types.
		input.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		builder.setView(layout);
		builder.setCancelable(false);
		AlertDialog d = builder.show();
		Button confirm = (Button)layout.findViewById(R.id.dialogConfirm);
		// The confirm button comes from the inflated layout, so the listener can be attached after
		// show().
		confirm.setOnClickListener(new PasswordConfirmListener(this, d, input, game));
		new Timer().schedule(new DelayedKeyboardTask(this, game, input), 500);
	}

}
