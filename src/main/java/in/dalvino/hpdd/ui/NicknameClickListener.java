/*
 * Opens the plain-text dialog for the nickname; nicknameMode makes entries over ten characters
 * keep their first nine, and the result is sent under "nickname".
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class NicknameClickListener extends ClickListener 
{
	ProfileEditGroup owner;
	NicknameClickListener(ProfileEditGroup owner) 
	{
		this.owner = owner;
	}
	@Override
	public void clicked(InputEvent event, float x, float y) 
	{
		super.clicked(event, x, y);
		owner.passwordMode = false;
		owner.localOnly = false;
		owner.nicknameMode = true;
		owner.moodMode = false;
		owner.showInputDialog(owner.nicknameLabel, "nickname");
	}
}
