/*
 * Deals face-down cards to the seats listed at index 1 of the payload, one card per seat on each
 * of three passes. Each card spawns near the top centre, rotated -90 degrees, and is animated to
 * its seat while rotating upright. First it resets seat states, stores the seat order on the
 * screen and starts a looping sound. ShowControlsTask stops that sound, or the catch block here
 * stops it if the payload cannot be read. The last index respaces the banker's hand and queues
 * ShowControlsTask.
 */
package in.dalvino.hpdd.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import in.dalvino.hpdd.ui.PlayerSeat;
import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.util.GameUtils;
import in.dalvino.hpdd.util.TimedEntry;

import org.json.JSONArray;
import org.json.JSONException;

final class CardDealTask extends TimedEntry
{
	private final JSONArray cardIds;
	final RoomScreen screen;

	CardDealTask(RoomScreen screen, JSONArray cardIds)
	{
		super(0.2F);
		this.screen = screen;
		this.cardIds = cardIds;
	}

	@Override
	public final void onExpire()
	{
		screen.resetSeatStates();
		GameUtils.loopSound(GameAssets.fpSound);
		try
		{
			JSONArray seatIds = this.cardIds.getJSONArray(1);
			screen.seatOrder = seatIds;
			screen.highlightTopSeat();
			// three rounds, one card per seat each round
			for (int i = 0; i < 3 * seatIds.length(); i++)
			{
				// The first pass (i < n) differs from later passes only in that it may call
				// taskStore.track for seat 0 at room level 3. Later passes map back onto the same
				// order with i % n. A missing or dismissed seat is skipped but still uses up its
				// 0.1 s time slot.
				if (i < seatIds.length())
				{
					PlayerSeat seat = screen.seatById.get(seatIds.getString(i));
					if ((seat == null) || (seat.isDismissed()))
						continue;
					if ((seat.getSeat() == 0) && (screen.roomInfo.level == 3))
						GameUtils.taskStore.track("412698938", 1);
					float[] anchor = seat.getAnchor();
					// The next card's x is anchor x + 15 times the number of cards already held,
					// so a seat's third card lands 30 units right of the anchor.
					int count = seat.getCardImages().size();
					Image cardImage = new Image(GameAssets.cardBackRegion);
					cardImage.setOrigin(cardImage.getWidth() / 2.0F, cardImage.getHeight() / 2.0F);
					cardImage.setRotation(-90.0F);
					// The start x centres the card on an 800-wide area using its height, since it
					// is rotated, then shifts it by 13.
					cardImage.setPosition(13.0F + (800.0F - cardImage.getHeight()) / 2.0F, 415.0F);
					screen.rootGroup.addActor(cardImage);
					// Each card starts 0.1 s after the previous one. With 4 seats, card i = 11
					// starts at 1.1 s and arrives at 1.2 s.
					cardImage.addAction(Actions.delay(0.1F * i, Actions.parallel(Actions.moveTo(count * 15 + anchor[0], anchor[1], 0.1F), Actions.rotateTo(0.0F, 0.1F))));
					cardImage.setZIndex(i + 5);
					seat.getCardImages().add(cardImage);
				}
				else
				{
					PlayerSeat seat = screen.seatById.get(seatIds.getString(i % seatIds.length()));
					if ((seat == null) || (seat.isDismissed()))
						continue;
					float[] anchor = seat.getAnchor();
					int count = seat.getCardImages().size();
					Image cardImage = new Image(GameAssets.cardBackRegion);
					cardImage.setOrigin(cardImage.getWidth() / 2.0F, cardImage.getHeight() / 2.0F);
					cardImage.setRotation(-90.0F);
					cardImage.setPosition(13.0F + (800.0F - cardImage.getHeight()) / 2.0F, 415.0F);
					screen.rootGroup.addActor(cardImage);
					cardImage.addAction(Actions.delay(0.1F * i, Actions.parallel(Actions.moveTo(count * 15 + anchor[0], anchor[1], 0.1F), Actions.rotateTo(0.0F, 0.1F))));
					cardImage.setZIndex(i + 5);
					seat.getCardImages().add(cardImage);
				}
				// On the last index (i = 3n - 1) the banker cards move at 0.1 * (i + 3) and the
				// controls task gets 0.1 * (i + 2). For n = 4 those are 1.4 s and 1.3 s. Banker
				// cards are respaced 47 apart only when isFlipped.
				if (i == 3 * seatIds.length() - 1)
				{
					if (screen.bankerSeat.isFlipped())
						for (int j = 0; j < screen.bankerSeat.getCardImages().size(); j++)
						{
							Actor card = (Actor)screen.bankerSeat.getCardImages().get(j);
							float[] bankerAnchor = screen.bankerSeat.getAnchor();
							card.addAction(Actions.delay(0.1F * (i + 3), Actions.moveTo(bankerAnchor[0] + 47 * j, bankerAnchor[1], 0.2F)));
						}
					screen.taskQueue.add(new ShowControlsTask(this, 0.1F * (i + 2)));
				}
			}
		}
		catch (JSONException e)
		{
			// Stops the loop started above so that a malformed payload does not leave it playing.
			GameUtils.stopSound(GameAssets.fpSound);
			e.printStackTrace();
		}
		super.onExpire();
	}
}
