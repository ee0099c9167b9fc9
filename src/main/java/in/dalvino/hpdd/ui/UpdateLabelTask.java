/*
 * Applies a confirmed dialog entry on the render thread: swaps in a font built for the new text,
 * shows the entry in black on the label, hashes password entries and records the value in
 * ProfileEditGroup's form data.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

import org.json.JSONException;

import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.util.Md5Util;

final class UpdateLabelTask implements Runnable 
{
	final InputConfirmListener2 listener;
	private final Label label;
	private final String key;
	
	UpdateLabelTask(InputConfirmListener2 listener, Label label, String key) 
	{
		this.listener = listener;
		this.label = label;
		this.key = key;
	}

	public void run() 
	{
		// The shared inputFont is freed and rebuilt from the entry's own characters plus digits
		// and '*', so the label can draw both the text and the "******" mask.
		if(listener.task.owner.inputFont != null) 
		{
			listener.task.owner.inputFont.dispose();
		}
		listener.task.owner.inputFont = GameAssets.createBitmapFont(listener.task.owner.inputValue + "01234566789***", 25);
		LabelStyle w = new LabelStyle(listener.task.owner.inputFont, Color.BLACK);
		label.setStyle(w);
		label.setText(listener.task.owner.inputValue);
		if(listener.task.owner.passwordMode) 
		{
			// Passwords become lowercase MD5 hex before anything is stored; the key routes the
			// hash to newPassword, confirmPassword or oldPassword, and the label then shows six
			// asterisks.
			listener.task.owner.inputValue = Md5Util.md5(listener.task.owner.inputValue).toLowerCase();
			if(key.equals("newPwd")) 
			{
				listener.task.owner.newPassword = listener.task.owner.inputValue;
			} 
			else if(key.equals("rePwd")) 
			{
				listener.task.owner.confirmPassword = listener.task.owner.inputValue;
			}
			else if(key.equals("pwd")) 
			{
				listener.task.owner.oldPassword = listener.task.owner.inputValue;
			}
			label.setText("******");
		}
		
		// Hashing comes first, so formData receives the hash; confirmation entries set localOnly
		// and stay out.
		if(!listener.task.owner.localOnly) 
		{
			try 
			{
				listener.task.owner.formData.put(key, listener.task.owner.inputValue);
			} 
			catch (JSONException e) 
			{
				e.printStackTrace();
			}
		}
	}
}
