/*
 * Requests the soft keyboard for the dialog's edit field, reaching the Android activity through
 * the dialog task's owner; it runs once when the Timer fires.
 */
package in.dalvino.hpdd.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.TimerTask;

final class ShowKeyboardTask extends TimerTask 
{
	final ShowInputDialogTask2 owner;
	private final EditText input;
	
	ShowKeyboardTask(ShowInputDialogTask2 owner, EditText input) 
	{
		this.owner = owner;
		this.input = input;
	}
	
	public void run() 
	{
		InputMethodManager imm = (InputMethodManager) owner.owner.game.activity.getSystemService(Context.INPUT_METHOD_SERVICE);  
        imm.showSoftInput(input, 0); 
	}
}
