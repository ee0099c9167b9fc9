/*
 * Finishes a deal started by CardDealTask. It sets roundState to 1, slides the round banner to y
 * 435 and stops the looping deal sound.
 */
package in.dalvino.hpdd.screen;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.util.GameUtils;
import in.dalvino.hpdd.util.TimedEntry;

final class ShowControlsTask extends TimedEntry
{
	final CardDealTask dealTask;

	ShowControlsTask(CardDealTask dealTask, float delaySeconds)
	{
		super(delaySeconds);
		this.dealTask = dealTask;
	}

	@Override
	public final void onExpire()
	{
		// Controls appear only when the banker seat is flipped. The check button also needs a host
		// status other than 3, and the result group needs room level 1 with a banker score under
		// 50000.
		if (dealTask.screen.bankerSeat.isFlipped())
		{
			if (dealTask.screen.host.status != 3)
				dealTask.screen.enableActor(dealTask.screen.checkButton);
			dealTask.screen.enableActor(dealTask.screen.showButton);
			dealTask.screen.pointerImage.setVisible(true);
			if ((dealTask.screen.roomInfo.level == 1) && (dealTask.screen.bankerSeat.getScore() < 50000))
			{
				dealTask.screen.resultGroup.setVisible(true);
				dealTask.screen.resultGroup.toFront();
			}
		}
		dealTask.screen.roundState = 1;
		dealTask.screen.roundBanner.addAction(Actions.moveTo(dealTask.screen.roundBanner.getX(), 435.0F, 0.1F));
		GameUtils.stopSound(GameAssets.fpSound);
		super.onExpire();
	}
}
