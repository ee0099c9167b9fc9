/*
 * Plays the lost sound once when its timed entry, built with 2.75, expires. It changes no other
 * state.
 */
package in.dalvino.hpdd.screen;

import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.util.GameUtils;
import in.dalvino.hpdd.util.TimedEntry;

final class PlayCountdownSoundTask extends TimedEntry
{
	final RoomScreen screen;

	PlayCountdownSoundTask(RoomScreen screen)
	{
		super(2.75F);
		this.screen = screen;
	}

	@Override
	public final void onExpire()
	{
		GameUtils.playSound(GameAssets.letouLostSound);
		super.onExpire();
	}
}
