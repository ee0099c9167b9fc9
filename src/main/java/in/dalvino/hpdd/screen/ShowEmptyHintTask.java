/*
 * Once its 1.5 timed entry expires, adds a star effect and plays the money sound if the pile seat
 * has index 0. It then queues RemoveAndDisposeTask to clean the effect up. Other seats get
 * nothing.
 */
package in.dalvino.hpdd.screen;

import in.dalvino.hpdd.ui.PlayerSeat;
import in.dalvino.hpdd.ui.StarParticleActor;
import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.util.GameUtils;
import in.dalvino.hpdd.util.TimedEntry;

final class ShowEmptyHintTask extends TimedEntry
{
	private final PlayerSeat pile;
	final CollectCardsTask collectTask;

	ShowEmptyHintTask(CollectCardsTask collectTask, PlayerSeat pile)
	{
		super(1.5F);
		this.collectTask = collectTask;
		this.pile = pile;
	}

	@Override
	public final void onExpire()
	{
		if (pile.getSeat() == 0)
		{
			StarParticleActor stars = new StarParticleActor();
			collectTask.screen.rootGroup.addActor(stars);
			GameUtils.playSound(GameAssets.winMoneySound);
			collectTask.screen.taskQueue.add(new RemoveAndDisposeTask(this, stars));
		}
		super.onExpire();
	}
}
