/*
 * Returns the table to its pre-round state. It resets every seat, removes chips and sparkles,
 * empties the chip and effect groups, shows the confirm button at z-index 65, and zeroes
 * roundState and totalScore before refreshing progress.
 */
package in.dalvino.hpdd.screen;

import in.dalvino.hpdd.util.TimedEntry;

final class ResetTableTask extends TimedEntry
{
	final CollectCardsTask collectTask;

	ResetTableTask(CollectCardsTask collectTask, float f)
	{
		super(f);
		this.collectTask = collectTask;
	}

	@Override
	public final void onExpire()
	{
		// The loop resets each seat in turn. When i reaches the seat count, the branch does the
		// rest and returns, so super.onExpire() runs only there.
		for (int i = 0; ; i++)
		{
			if (i >= collectTask.screen.seats.size())
			{
				for (int j = 0; j < collectTask.screen.chipActors.size(); j++)
					collectTask.screen.chipActors.get(j).remove();
				for (int k = 0; k < collectTask.screen.sparkles.size(); k++)
					collectTask.screen.sparkles.get(k).remove();
				// The lists are cleared only after each of their actors has been removed from the
				// scene.
				collectTask.screen.chipActors.clear();
				collectTask.screen.chipGroup.clear();
				collectTask.screen.effectGroup.clear();
				collectTask.screen.sparkles.clear();
				collectTask.screen.confirmButton.setVisible(true);
				collectTask.screen.confirmButton.setZIndex(65);
				collectTask.screen.roundState = 0;
				collectTask.screen.totalScore = 0;
				collectTask.screen.updateProgress();
				super.onExpire();
				return;
			}
			collectTask.screen.seats.get(i).reset();
		}
	}
}
