/*
 * Opens the password dialog for the current password; its hash goes to oldPassword and replaces
 * the "pwd" entry that ProfileEditGroup seeded from the profile screen.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class OldPasswordClickListener extends ClickListener 
{
	ProfileEditGroup owner;
	OldPasswordClickListener(ProfileEditGroup owner) 
	{
		this.owner = owner;
	}
	@Override
	public void clicked(InputEvent event, float x, float y) 
	{
		super.clicked(event, x, y);
		owner.passwordMode = true;
		owner.localOnly = false;
		owner.nicknameMode = false;
		owner.moodMode = false;
		owner.showInputDialog(owner.oldPwdLabel, "pwd");
	}
}
