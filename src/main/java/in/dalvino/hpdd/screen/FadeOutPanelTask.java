/*
 * Raises the round digits to z-index 20, then over 2 seconds moves them up 150 units while fading
 * them out.
 */
package in.dalvino.hpdd.screen;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import in.dalvino.hpdd.util.TimedEntry;

final class FadeOutPanelTask extends TimedEntry
{
	final RoomScreen screen;

	FadeOutPanelTask(RoomScreen screen)
	{
		super(4.0F);
		this.screen = screen;
	}

	@Override
	public final void onExpire()
	{
		screen.roundDigits.setZIndex(20);
		screen.roundDigits.addAction(Actions.parallel(Actions.moveBy(0.0F, 150.0F, 2.0F), Actions.alpha(0.0F, 2.0F)));
		super.onExpire();
	}
}
