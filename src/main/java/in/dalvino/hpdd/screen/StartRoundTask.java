/*
 * Starts showing a round's outcome by sliding the bottom panel to y 480. With checkResult set it
 * builds a RoundResultPanel from index 1 of the payload. Otherwise, unless this is a replay, it
 * emits "[44]" and applies each result entry to its seat. The score, card count and bid labels
 * then read "0" and totalScore is reset, unless reading the payload throws first.
 */
package in.dalvino.hpdd.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import in.dalvino.hpdd.ui.PlayerSeat;
import in.dalvino.hpdd.ui.RoundResultPanel;
import in.dalvino.hpdd.util.GameSettings;
import in.dalvino.hpdd.util.TimedEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class StartRoundTask extends TimedEntry
{
	private final JSONArray cardsJson;
	private final boolean fromSaved, replay;
	final RoomScreen screen;

	StartRoundTask(RoomScreen screen, JSONArray cardsJson, boolean fromSaved, boolean replay)
	{
		super(4.0F);
		this.screen = screen;
		this.cardsJson = cardsJson;
		this.fromSaved = fromSaved;
		this.replay = replay;
	}

	@Override
	public final void onExpire()
	{
		try
		{
			screen.bottomPanel.addAction(Actions.moveTo(0.0F, 480.0F, 0.2F));
			if (GameSettings.checkResult)
			{
				screen.popupPanel = new RoundResultPanel(screen.seats, this.cardsJson.getJSONArray(1), screen.host);
				screen.popupPanel.setSize(800.0F, 480.0F);
				screen.popupPanel.setPosition(0.0F, 480.0F);
				screen.rootGroup.addActor(screen.popupPanel);
				// The panel is placed at y 480 and slides to y 0 only when fromSaved. Otherwise it
				// stays at y 480.
				if (this.fromSaved)
					screen.popupPanel.addAction(Actions.moveTo(0.0F, 0.0F, 0.4F));
			}
			else if (!this.replay)
			{
				screen.host.socket.emit("[44]");
				JSONArray results = this.cardsJson.getJSONArray(1);
				// Each entry carries "id", "clip" and "card". "card" is either the string "false"
				// or an array of card skins.
				for (int i = 0; i < results.length(); i++)
					try
					{
						JSONObject result = results.getJSONObject(i);
						PlayerSeat seat = screen.seatById.get(result.get("id"));
						seat.showMoneyChange(result.getInt("clip"));
						if (!result.getString("card").equals("false"))
							seat.setCardSkins(result.getJSONArray("card"));
					}
					catch (Exception e)
					{
						Gdx.app.log("GameLogic", "有用户离开造成错误");
					}
			}
			screen.scoreLabel.setText("0");
			screen.cardCountLabel.setText("0");
			screen.bidLabel.setText("0");
			screen.totalScore = 0;
			screen.updateProgress();
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		super.onExpire();
	}
}
