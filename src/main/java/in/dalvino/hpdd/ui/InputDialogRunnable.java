/*
 * Shows a native Android text-entry dialog that edits a scene2d Label, once
 * SpreadScreen.showInputDialog has posted it to the app's toastHandler. It inflates one of three
 * layouts based on the owner's layout flags, then wires the submit button to SubmitClickListener3
 * with the dialog, the field and the label. Half a second later a Timer fires ShowKeyboardTask2 on
 * the field.
 */
package in.dalvino.hpdd.ui;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.Timer;

import in.dalvino.hpdd.R;

final class InputDialogRunnable implements Runnable
{
	final SpreadScreen owner;
	private final Label label;

	InputDialogRunnable(SpreadScreen spreadScreen, Label edit)
	{
		owner = spreadScreen;
		this.label = edit;
	}

	@Override
	public final void run()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity.activity);
		View layout;
		// compactLayout wins when both flags are set; with neither set, the third layout is used.
		if (owner.compactLayout)
		{
			layout = LayoutInflater.from(owner.activity.activity).inflate(R.layout.input, null);
		}
		else if (owner.wideLayout)
		{
			layout = LayoutInflater.from(owner.activity.activity).inflate(R.layout.input2, null);
		}
		else
			layout = LayoutInflater.from(owner.activity.activity).inflate(R.layout.input3, null);
		final EditText userName = (EditText) layout.findViewById(R.id.username);
		// Stops the keyboard from opening its full-screen extract editor, which would hide the
		// dialog in landscape.
		userName.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		Button submit = (Button) layout.findViewById(R.id.submit);
		builder.setView(layout);
		// The dialog must already be shown before the listener is attached, because
		// SubmitClickListener3 is handed this dialog instance.
		final AlertDialog dialog = builder.show();
		submit.setOnClickListener(new SubmitClickListener3(this, dialog, userName, label));
		Timer timer = new Timer();
		timer.schedule(new ShowKeyboardTask2(this, userName), 500);
	}
}
