/*
 * Selects female on the edit panel: if male was selected, slides the check mark 90 pixels right
 * onto the female box and records sex "0" in the form data; a click while female is already
 * selected changes nothing.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import org.json.JSONException;

final class FemaleClickListener extends ClickListener 
{
	ProfileEditGroup owner;
	FemaleClickListener(ProfileEditGroup owner) 
	{
		this.owner = owner;
	}
	@Override
	public void clicked(InputEvent event, float x, float y) 
	{
		super.clicked(event, x, y);
		if(!owner.female) 
		{
			owner.checkbox.addAction(Actions.moveBy(90, 0));
			try 
			{
				owner.formData.put("sex", "0");
			} 
			catch (JSONException e) 
			{
				e.printStackTrace();
			}
			owner.female = true;
		}
	}
}
