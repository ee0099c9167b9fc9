/*
 * Left-edge toolbar group in which a button image toggles between collapsed and expanded, rotating
 * a handle image and showing badge images. A chat panel waits off-screen at x -500 until
 * LeftToolBarListener slides it in. badgesShown records the expanded state, and the listeners read
 * it to choose between toggling and hit-testing menu areas. Showing badges and hiding the handle
 * are delayed through actionQueue, which act advances each frame. showRanking builds ranking rows
 * from the RoomScreen's seats as a JSON array for a RankingPanel, replacing any panel already
 * shown.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import in.dalvino.hpdd.GameApp;
import in.dalvino.hpdd.util.StageAnimations;
import in.dalvino.hpdd.util.TimedEntryList;
import in.dalvino.hpdd.screen.RoomScreen;

public final class LeftToolBar extends Group implements Disposable {
	/**
	 * True while expanded; LeftToolBarListener only hit-tests menu areas when it is set.
	 */
	boolean badgesShown = false;
	RankingPanel rankPanel;
	GameApp game;
	Stage stage;
	Image newBadge;
	Image cardIcon;
	RoomScreen rankData;
	/**
	 * Holds delayed show and hide entries, and is advanced only from act.
	 */
	TimedEntryList actionQueue;
	TextureAtlas atlas;
	Image handle;
	Image handleNormal;
	Image dotBadge;
	Image yesBadge;
	ChatPanel chatPanel;
	/**
	 * Images shown together after expand's delay and hidden together on collapse; newBadge is in
	 * this list while it exists.
	 */
	List<Image> badges = new ArrayList<Image>();

	public LeftToolBar(Stage stage, GameApp game, Image cardIcon,
			RoomScreen rankData) {
		this.game = game;
		this.stage = stage;
		this.cardIcon = cardIcon;
		this.rankData = rankData;
		this.actionQueue = new TimedEntryList();
		// RightToolBar loads the same atlas path into its own instance, and each bar disposes only
		// its own copy.
		atlas = new TextureAtlas(Gdx.files.internal("data/toolbar/pack"));
		handle = new Image(atlas.findRegion("lefttool"));
		handleNormal = new Image(atlas.findRegion("left1"));
		dotBadge = new Image(atlas.findRegion("dian"));
		yesBadge = new Image(atlas.findRegion("yes"));
		handle.setOrigin(handle.getWidth() / 2, handle.getHeight() / 2);
		// Centres the handle over handleNormal; e.g. a 100-wide button and a 60-wide handle put
		// the handle at x 20.
		handle.setPosition((handleNormal.getWidth() - handle.getWidth()) / 2,
				(handleNormal.getHeight() - handle.getHeight()) / 2);
		// Endless bob lasting 1 second per cycle: down 10 over 0.5, then back up 10 over 0.5.
		RepeatAction r = Actions.forever(Actions.sequence(
				Actions.moveBy(0, -10, .5f), Actions.moveBy(0, 10, .5f)));
		dotBadge.addAction(r);
		dotBadge.setPosition(30, 60);
		dotBadge.setVisible(false);
		this.addActor(handle);
		this.addActor(handleNormal);
		this.addActor(dotBadge);
		// Starts at 180 so expand can turn it to 0 and collapse can turn it back to 180.
		handle.addAction(Actions.rotateTo(180));
		handle.setVisible(false);
		chatPanel = new ChatPanel(game);
		// onChatMessages treats any x other than 0 as the panel being hidden.
		chatPanel.addAction(Actions.moveTo(-500, 0));
		this.stage.addActor(chatPanel);
		handleNormal.addListener(new LeftToolClickListener(this));
		this.addListener(new LeftToolBarListener(this));
	}

	/**
	 * Showing waits 0.2 in a queued ShowBadgesAction so badges appear after the handle's turn;
	 * hiding happens at once.
	 */
	void setBadgesVisible(boolean show) {
		if (show) {
			actionQueue.add(new ShowBadgesAction(this));
		} else {
			for (int i = 0; i < badges.size(); i++) {
				badges.get(i).setVisible(false);
			}
		}
	}

	public void expand() {
		handle.setVisible(true);
		badgesShown = true;
		handleNormal.setDrawable(StageAnimations.newDrawable(atlas
				.findRegion("left2")));
		handle.addAction(Actions.rotateTo(0, 0.2f));
		setBadgesVisible(true);
	}

	public void collapse() {
		badgesShown = false;
		handleNormal.setDrawable(StageAnimations.newDrawable(atlas
				.findRegion("left1")));
		handle.addAction(Actions.rotateTo(180, 0.2f));
		setBadgesVisible(false);
		// The handle is hidden only after the delay, so its 0.2 turn back to 180 stays visible.
		actionQueue.add(new HideLeftHandleAction(this));
	}

	public void hideChat() {
		chatPanel.addAction(Actions.moveTo(-500, 0, 0.2f));
	}

	public void showRanking(String skin) {
		// Any earlier panel is removed and disposed first, so at most one ranking panel stays on
		// the stage.
		if (rankPanel != null) {
			rankPanel.remove();
			rankPanel.dispose();
			rankPanel = null;
		}
		try {
			JSONArray arr = new JSONArray();
			for (int i = 0; i < rankData.seats.size(); i++) {
				PlayerSeat d = rankData.seats.get(i);
				// Each row is assembled as JSON text; quote escapes the skin name before it is
				// parsed.
				String str = "{username:"
						+ JSONObject.quote(String.valueOf(d.getSkinName()))
						+ ",score:" + d.getScore() + "}";
				JSONObject jo = new JSONObject(str);
				arr.put(jo);
			}
			rankPanel = new RankingPanel(arr);
			stage.addActor(rankPanel);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		rankPanel.populate(skin);
	}

	/**
	 * Messages always go to the panel, but badges are raised only while the panel is away from x
	 * 0.
	 */
	public void onChatMessages(JSONArray messages) {
		if (chatPanel != null) {
			chatPanel.addMessage(messages);
			if (chatPanel.getX() != 0) {
				dotBadge.setVisible(true);
				// Replaces any earlier new badge, so only one exists and badges holds no stale
				// entry.
				if (newBadge != null) {
					newBadge.remove();
					newBadge.clearActions();
					badges.remove(newBadge);
					newBadge = null;
				}
				newBadge = new Image(atlas.findRegion("new"));
				RepeatAction r = Actions.forever(Actions.sequence(
						Actions.moveBy(0, -10, .5f), Actions.moveBy(0, 10, .5f)));
				newBadge.addAction(r);
				newBadge.setPosition(20, 130);
				// While collapsed the badge stays hidden until the next expand's ShowBadgesAction
				// reveals it with the rest.
				if (!badgesShown) {
					newBadge.setVisible(false);
				}
				addActor(newBadge);
				badges.add(newBadge);
			}
		}
	}

	@Override
	public void act(float delta) {
		// The queue runs before super.act, so entries that expire this frame change visibility
		// before the child actions advance.
		actionQueue.update(delta);
		super.act(delta);
	}

	public void requestRanking() {
		game.socket.emit("[300]");
	}

	public void clearRanking() {
		if (rankPanel != null) {
			rankPanel.remove();
			rankPanel.dispose();
			rankPanel = null;
		}
	}

	@Override
	public void dispose() {
		atlas.dispose();
		chatPanel.dispose();
	}

}
