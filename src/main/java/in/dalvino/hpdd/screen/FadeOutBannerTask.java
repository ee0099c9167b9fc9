/*
 * Raises the score digits to z-index 20, then over 2 seconds moves them up 150 units while fading
 * them to transparent.
 */
package in.dalvino.hpdd.screen;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import in.dalvino.hpdd.util.TimedEntry;

final class FadeOutBannerTask extends TimedEntry
{
	final RoomScreen screen;

	FadeOutBannerTask(RoomScreen screen)
	{
		super(1.0F);
		this.screen = screen;
	}

	@Override
	public final void onExpire()
	{
		screen.scoreDigits.setZIndex(20);
		screen.scoreDigits.addAction(Actions.parallel(Actions.moveBy(0.0F, 150.0F, 2.0F), Actions.alpha(0.0F, 2.0F)));
		super.onExpire();
	}
}
