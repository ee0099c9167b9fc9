/*
 * Sends the score digits to the back of their parent and hides them when the 2.5 timed entry
 * expires.
 */
package in.dalvino.hpdd.screen;

import in.dalvino.hpdd.util.TimedEntry;

final class HideBannerTask extends TimedEntry
{
	final RoomScreen screen;

	HideBannerTask(RoomScreen screen)
	{
		super(2.5F);
		this.screen = screen;
	}

	@Override
	public final void onExpire()
	{
		screen.scoreDigits.toBack();
		screen.scoreDigits.setVisible(false);
		super.onExpire();
	}
}
