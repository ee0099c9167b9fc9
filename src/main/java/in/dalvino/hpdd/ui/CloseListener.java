/*
 * Closes the SpreadScreen by detaching it from its parent and then freeing its fonts;
 * super.clicked still runs after both.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class CloseListener extends ClickListener
{
	final SpreadScreen owner;

	CloseListener(SpreadScreen spreadScreen)
	{
		owner = spreadScreen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y)
	{
		owner.remove();
		owner.dispose();
		super.clicked(event, x, y);
	}
}
