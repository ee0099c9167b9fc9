/*
 * Builds and shows the Android input dialog for one profile field when run through
 * game.messageHandler. It wires the confirm button to InputConfirmListener2 with the target label
 * and form key, then schedules the soft keyboard.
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

//弹出输入对话框,修改玩家信息
final class ShowInputDialogTask2 implements Runnable 
{
	final ProfileEditGroup owner;
	private final Label label;
	private final String key;
	
	ShowInputDialogTask2(ProfileEditGroup owner, Label label, String key) 
	{
		this.owner = owner;
		this.label = label;
		this.key = key;
	}
	
	public void run() 
	{
		final AlertDialog.Builder builder = new AlertDialog.Builder(owner.game.activity);   
        final View view;
        // passwordMode is read when the task runs, so the flags set by the click listener pick the
        // masked or plain layout.
        if(owner.passwordMode) 
        {
        	view = LayoutInflater.from(owner.game.activity).inflate(R.layout.password_edittext, null);
        } else 
        {
        	view = LayoutInflater.from(owner.game.activity).inflate(R.layout.input_edittext, null);
        }
        final EditText input = (EditText) view.findViewById(R.id.dialog_edit);
        input.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI); //设置编辑框不全屏
        Button confirm = (Button) view.findViewById(R.id.dialog_confirm); 
        builder.setView(view);
        // show() creates and displays the dialog; the confirm listener gets it so it can dismiss
        // it.
        final AlertDialog dialog = builder.show();
        confirm.setOnClickListener(new InputConfirmListener2(this, dialog, input, label, key));
        // A new java.util.Timer fires ShowKeyboardTask once after 500 ms on the timer's own
        // thread, so the request comes after the dialog is shown.
        new Timer().schedule(new ShowKeyboardTask(this, input), 500);//弹出键盘
	}
}
