/*
 * Sends the round digits to the back of their parent and hides them when the 5.5 timed entry
 * expires.
 */
package in.dalvino.hpdd.screen;

import in.dalvino.hpdd.util.TimedEntry;

final class HidePanelTask extends TimedEntry
{
	final RoomScreen screen;

	HidePanelTask(RoomScreen screen)
	{
		super(5.5F);
		this.screen = screen;
	}

	@Override
	public final void onExpire()
	{
		screen.roundDigits.toBack();
		screen.roundDigits.setVisible(false);
		super.onExpire();
	}
}
