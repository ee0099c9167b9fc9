/*
 * Sends the edited profile when the submit button is clicked by calling ProfileEditGroup.submit,
 * which validates before any request.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class SubmitClickListener extends ClickListener 
{
	ProfileEditGroup owner;
	SubmitClickListener(ProfileEditGroup owner) 
	{
		this.owner = owner;
	}
	@Override
	public void clicked(InputEvent event, float x, float y) 
	{
		super.clicked(event, x, y);
		owner.submit();
	}
}
