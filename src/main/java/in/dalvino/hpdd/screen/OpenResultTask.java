/*
 * Shows the end-of-game result described by a JSON array payload. One path adds a RaceResultPanel
 * to the stage. The other shows an AwardGroup that drops in from the top, with a star effect and a
 * cup sound. The award path replaces any award group already held in screen.soundPlayer and queues
 * DisposeResultTask to clean up the stars. If the payload cannot be read, the exception is printed
 * and nothing is shown.
 */
package in.dalvino.hpdd.screen;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import in.dalvino.hpdd.ui.AwardGroup;
import in.dalvino.hpdd.ui.RaceResultPanel;
import in.dalvino.hpdd.ui.StarParticleActor;
import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.util.GameUtils;
import in.dalvino.hpdd.util.TimedEntry;

import org.json.JSONArray;
import org.json.JSONException;

final class OpenResultTask extends TimedEntry
{
	private final JSONArray resultJson;
	final RoomScreen screen;

	OpenResultTask(RoomScreen screen, JSONArray resultJson)
	{
		super(4.5F);
		this.screen = screen;
		this.resultJson = resultJson;
	}

	@Override
	public final void onExpire()
	{
		try
		{
			// Index 1 of the payload selects the view (0 opens the race panel); index 2 sets the
			// player level, which the award amount reads.
			int i = (this.resultJson.getInt(1));
			GameAssets.player.setLevel(this.resultJson.getInt(2));
			if (i == 0)
			{
				screen.stage.addActor(new RaceResultPanel(screen.host, screen.seats, screen.roomInfo));
			}
			else
			{
				StarParticleActor stars = new StarParticleActor();
				// The earlier group is removed and disposed before the field is reassigned, so the
				// root group never holds two award groups.
				if (screen.soundPlayer != null)
				{
					screen.soundPlayer.remove();
					screen.soundPlayer.dispose();
					screen.soundPlayer = null;
				}
				// The level is read after setLevel above, so the group shows the payload's level.
				screen.soundPlayer = new AwardGroup(screen.roomInfo.roomName, GameAssets.player.getLevel() + "", screen.bankerSeat.getScore(), screen.roomInfo.maxScore + "", screen.host);
				// Snaps the group to y 480, since no duration is given, and the moveTo below then
				// slides it to y 0 over 0.2 s.
				screen.soundPlayer.addAction(Actions.moveTo(0.0F, 480.0F));
				screen.rootGroup.addActor(screen.soundPlayer);
				GameUtils.playSound(GameAssets.winCupSound);
				screen.rootGroup.addActor(stars);
				screen.soundPlayer.addAction(Actions.moveTo(0.0F, 0.0F, 0.2F));
				screen.soundPlayer.toFront();
				screen.taskQueue.add(new DisposeResultTask(this, stars));
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		super.onExpire();
	}
}
