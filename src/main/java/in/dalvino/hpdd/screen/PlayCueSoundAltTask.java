/*
 * Plays the win sound once when its timed entry, built with 2.75, expires. It does nothing else.
 */
package in.dalvino.hpdd.screen;

import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.util.GameUtils;
import in.dalvino.hpdd.util.TimedEntry;

final class PlayCueSoundAltTask extends TimedEntry
{
	final RoomScreen screen;

	PlayCueSoundAltTask(RoomScreen screen)
	{
		super(2.75F);
		this.screen = screen;
	}

	@Override
	public final void onExpire()
	{
		GameUtils.playSound(GameAssets.winSound);
		super.onExpire();
	}
}
