/*
 * Handles the confirm button of the Android input dialog: trims the typed text, applies the limits
 * of the mode flags set on ProfileEditGroup, stores the result in owner.inputValue and hands the
 * label update to the render thread.
 */
package in.dalvino.hpdd.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

final class InputConfirmListener2 implements View.OnClickListener 
{
	private final Dialog dialog;
	private final EditText input;
	private final Label label;
	private final String key;
	ShowInputDialogTask2 task;
	
	InputConfirmListener2(ShowInputDialogTask2 task, Dialog dialog, EditText input, Label label, String key) 
	{
		this.task = task;
		this.dialog = dialog;
		this.input = input;
		this.label = label;
		this.key = key;
	}
	
	public void onClick(View v) 
	{
		dialog.dismiss();
		String value = input.getText().toString().trim();
		if(!value.equals("")) 
		{
			// A password shorter than six characters sends toast 16 and stores nothing; empty
			// input was already dropped above.
			if(task.owner.passwordMode && value.length() < 6) 
			{
				task.owner.game.toastHandler.sendEmptyMessage(16);
			} 
			else 
			{
				// Long text is cut: a 12-character nickname keeps its first 9 characters, a
				// 40-character mood its first 29.
				if(task.owner.nicknameMode && value.length() > 10) 
				{
					task.owner.inputValue = value.substring(0, 9);
				}
				else if(task.owner.moodMode && value.length() > 30) 
				{
					task.owner.inputValue = value.substring(0, 29);
				} else 
				{
					task.owner.inputValue = value;
				}
				
				// Label, font and form data belong to the libGDX side, so the update runs through
				// Gdx.app.postRunnable instead of on this Android UI thread.
				Gdx.app.postRunnable(new UpdateLabelTask(this, label, key));
			}
		}
	}

}
