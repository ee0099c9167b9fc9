/*
 * Opens the password dialog for the confirmation entry; localOnly is set so its hash is kept only
 * in confirmPassword and never enters the form data sent to the server.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ConfirmPasswordClickListener extends ClickListener 
{
	ProfileEditGroup owner;
	ConfirmPasswordClickListener(ProfileEditGroup owner) 
	{
		this.owner = owner;
	}
	@Override
	public void clicked(InputEvent event, float x, float y) 
	{
		super.clicked(event, x, y);
		owner.passwordMode = true;
		owner.localOnly = true;
		owner.nicknameMode = false;
		owner.moodMode = false;
		owner.showInputDialog(owner.confirmPwdLabel, "rePwd");
	}
}
