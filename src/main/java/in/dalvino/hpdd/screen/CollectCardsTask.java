/*
 * Ends a round: every chip actor slides to the pile seat's anchor in 0.5 s and then fades out. The
 * pile's cards are revealed from the payload, and ResetTableTask and ShowEmptyHintTask are queued.
 */
package in.dalvino.hpdd.screen;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import in.dalvino.hpdd.ui.PlayerSeat;
import in.dalvino.hpdd.util.GameSettings;
import in.dalvino.hpdd.util.TimedEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class CollectCardsTask extends TimedEntry
{
	private final PlayerSeat pile;
	final RoomScreen screen;
	private final JSONObject json;

	CollectCardsTask(RoomScreen screen, PlayerSeat pile, JSONObject json)
	{
		super(3.0F);
		this.screen = screen;
		this.pile = pile;
		this.json = json;
	}

	@Override
	public final void onExpire()
	{
		float[] anchor = pile.getAnchor();
		for (int i = 0; i < screen.chipActors.size(); i++)
			screen.chipActors.get(i).addAction(Actions.sequence(Actions.moveTo(anchor[0], anchor[1], 0.5F), Actions.alpha(0.0F, 0.3F)));
		try
		{
			// The "card" field is either the string "false" or an array. "false" reveals an empty
			// array.
			if (this.json.getString("card").equals("false"))
				this.pile.revealCards(new JSONArray());
			else
				this.pile.revealCards(this.json.getJSONArray("card"));
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		float f;
		// With checkResult set the table resets after 1.5, otherwise after 4.0, which gives the
		// revealed cards longer on screen.
		if (!GameSettings.checkResult)
			f = 4.0F;
		else
			f = 1.5F;
		screen.taskQueue.add(new ResetTableTask(this, f));
		screen.taskQueue.add(new ShowEmptyHintTask(this, pile));
		super.onExpire();
	}
}
