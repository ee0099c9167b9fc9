/*
 * Confirms the username dialog. It closes the dialog and trims the typed text. If the result is 1
 * to 15 characters, it stores it on the LoginPanel, reached through ShowInputDialogTask and
 * UsernameClickListener, and shows it in white.
 */
package in.dalvino.hpdd.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.badlogic.gdx.graphics.Color;

import in.dalvino.hpdd.GameApp;

final class InputConfirmListener implements android.view.View.OnClickListener
{
	final ShowInputDialogTask owner;
	private final Dialog dialog;
	private final EditText edittext;
	private final GameApp game;

	InputConfirmListener(ShowInputDialogTask showinputdialogtask, Dialog dialog2, EditText edittext2, GameApp main)
	{
		owner = showinputdialogtask;
		dialog = dialog2;
		edittext = edittext2;
		game = main;
	}

	public final void onClick(View view)
	{
		dialog.dismiss();
		String s = edittext.getText().toString().trim();
		// Blank input is ignored, and the old name and label stay as they were.
		if(!s.equals(""))
			if(s.length() > 15)
				game.showMessage("用户名长度不能超过15");
			else
			{
				owner.owner.panel.username = s;
				owner.owner.panel.usernameLabel.setText(s);
				owner.owner.panel.usernameLabel.setColor(Color.WHITE);
			}
	}

}
