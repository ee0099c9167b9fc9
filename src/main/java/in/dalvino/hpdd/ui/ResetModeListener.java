/*
 * Handles the confirm button: it clears owner.submitted so that submit sends only the user name
 * and the accountLabel number to the first endpoint.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ResetModeListener extends ClickListener
{
	final SpreadScreen owner;

	ResetModeListener(SpreadScreen spreadScreen)
	{
		owner = spreadScreen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y)
	{
		owner.submitted = false;
		owner.submit();
		super.clicked(event, x, y);
	}
}
