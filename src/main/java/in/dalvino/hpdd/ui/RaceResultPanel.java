package in.dalvino.hpdd.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;

import java.util.ArrayList;
import java.util.List;

import in.dalvino.hpdd.GameApp;
import in.dalvino.hpdd.f.RoomConfig;
import in.dalvino.hpdd.util.GameAssets;

/**
 * Arena result for a player who did not win: the lose banner over the table's final standings
 * (place, name and arena score, best first; the own row in yellow) and a button that leaves the
 * room, as the award group does for the winner.
 */
public final class RaceResultPanel extends Group implements Disposable {
	private BitmapFont font;

	public RaceResultPanel(final GameApp game, List<PlayerSeat> seats, RoomConfig roomInfo) {
		// The seats are copied, so the caller's list keeps its order.
		List<PlayerSeat> ranked = new ArrayList<PlayerSeat>(seats);
		for (int i = 0; i < ranked.size(); i++) {
			for (int j = 0; j < ranked.size() - i - 1; j++) {
				if (ranked.get(j).getScore() < ranked.get(j + 1).getScore()) {
					// This swaps two neighbours: with scores [3, 7], 7 is removed from index 1 and
					// put back at 0, giving [7, 3]. Because the test is a strict <, equal scores
					// keep their order.
					ranked.add(j, ranked.remove(j + 1));
				}
			}
		}
		// The font holds only these characters, so every name shown is added to it.
		StringBuilder glyphs = new StringBuilder(roomInfo.roomName + "第名-0123456789");
		for (int i = 0; i < ranked.size(); i++) {
			glyphs.append(ranked.get(i).getSkinName());
		}
		// The digits are needed for the places and the scores.
		font = GameAssets.createBitmapFont(glyphs.toString(), 22);
		Label.LabelStyle style = new Label.LabelStyle(font, Color.WHITE);
		Label.LabelStyle ownStyle = new Label.LabelStyle(font, Color.YELLOW);

		Image bgBackground = new Image(GameAssets.blackBgRegion);
		bgBackground.setSize(800f, 480f);
		addActor(bgBackground);
		Image banner = new Image(GameAssets.gameResultAtlas.findRegion("youlose"));
		banner.setPosition((800f - banner.getWidth()) / 2f, 470f - banner.getHeight());
		addActor(banner);
		Label title = new Label(roomInfo.roomName, style);
		title.setPosition((800f - title.getWidth()) / 2f, 330f);
		addActor(title);
		for (int i = 0; i < ranked.size(); i++) {
			PlayerSeat seat = ranked.get(i);
			// Seat 0 is the player's own seat.
			Label.LabelStyle rowStyle = seat.getSeat() == 0 ? ownStyle : style;
			// Rows start at y 290 and go 36 apart: 290, 254, 218 and so on.
			float y = 290f - i * 36f;
			Label place = new Label("第" + (i + 1) + "名", rowStyle);
			Label name = new Label(seat.getSkinName(), rowStyle);
			Label score = new Label(seat.getScore() + "", rowStyle);
			place.setPosition(200f, y);
			name.setPosition(310f, y);
			score.setPosition(520f, y);
			addActor(place);
			addActor(name);
			addActor(score);
		}

		ImageButton ibExit = new ImageButton(new TextureRegionDrawable(GameAssets.gameResultAtlas.findRegion("backCenter")), new TextureRegionDrawable(GameAssets.gameResultAtlas.findRegion("backCenterDown")));
		ibExit.setPosition((800f - ibExit.getWidth()) / 2f, 30f);
		addActor(ibExit);
		ibExit.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The server answers [30], and the table then returns to the lobby.
				remove();
				// The font is freed here; the panel has already been removed, so it is no longer
				// drawn.
				dispose();
				game.socket.emit("[30]");
				super.clicked(event, x, y);
			}
		});
	}

	@Override
	public final void dispose() {
		font.dispose();
	}
}
