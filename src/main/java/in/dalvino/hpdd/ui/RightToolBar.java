/*
 * Right-edge toolbar group with the same toggle-and-badge scheme as the left bar, plus a chest
 * countdown run from act. Each 1.3 seconds of unpaused time lowers chestCount, and reaching zero
 * adds a bobbing award badge and shows newBadge. RightToolBarListener reads expanded to open a
 * salary panel or the chest panel. onFlipResult reuses a CardRevealGroup or builds a new one, then
 * plays a card flip with the server's result.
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

import in.dalvino.hpdd.GameApp;
import in.dalvino.hpdd.util.StageAnimations;
import in.dalvino.hpdd.util.TimedEntryList;

public final class RightToolBar extends Group implements Disposable {
	boolean expanded = false;
	GameApp game;
	Stage stage;
	TimedEntryList actionQueue;
	TextureAtlas atlas;
	Image handle;
	Image handleNormal;
	Image yesBadge;
	Image newBadge;
	Image awardBadge;
	/**
	 * When true, act skips the countdown but still runs the queue and actor actions.
	 */
	boolean paused = false;
	/**
	 * Seconds accumulated since the last countdown step.
	 */
	float timer;
	List<Image> badges = new ArrayList<Image>();
	ChestPanel chestPanel;
	/**
	 * Remaining countdown steps; at zero the award is ready and counting stops.
	 */
	int chestCount;
	SalaryPanel loginAward;
	CardRevealGroup flipper;

	public RightToolBar(Stage stage, GameApp game) {
		this.game = game;
		this.stage = stage;
		this.actionQueue = new TimedEntryList();
		atlas = new TextureAtlas(Gdx.files.internal("data/toolbar/pack"));
		handle = new Image(atlas.findRegion("righttool"));
		handleNormal = new Image(atlas.findRegion("right1"));
		yesBadge = new Image(atlas.findRegion("yes"));
		newBadge = new Image(atlas.findRegion("new"));
		handle.setOrigin(handle.getWidth() / 2, handle.getHeight() / 2);
		handle.setPosition((handleNormal.getWidth() - handle.getWidth()) / 2,
				(handleNormal.getHeight() - handle.getHeight()) / 2);
		newBadge.setPosition(30, 60);
		handle.setVisible(false);
		RepeatAction r = Actions.forever(Actions.sequence(
				Actions.moveBy(0, -10, .5f), Actions.moveBy(0, 10, .5f)));
		newBadge.addAction(r);
		newBadge.setVisible(false);
		yesBadge.setPosition(-30, 30);
		yesBadge.setVisible(false);
		this.addActor(handle);
		this.addActor(handleNormal);
		this.addActor(newBadge);
		// Starts at -180, and expanding turns it to 0.
		handle.addAction(Actions.rotateTo(-180));
		addActor(yesBadge);
		// yesBadge belongs to the expand-shown group from the start.
		badges.add(yesBadge);
		// chestCount is still 0 here, so the panel is created with 1.
		chestPanel = new ChestPanel(chestCount + 1, game);
		chestPanel.setOrigin(400, 240);
		// Parked at (0, 480) until RightToolBarListener calls StageAnimations.moveToOrigin on it.
		chestPanel.addAction(Actions.moveTo(0, 480));
		this.stage.addActor(chestPanel);
		handleNormal.addListener(new RightToolClickListener(this));
		this.addListener(new RightToolBarListener(this));
	}

	void setBadgesVisible(boolean show) {
		if (show) {
			actionQueue.add(new ShowRightBadgesAction(this));
		} else {
			for (int i = 0; i < badges.size(); i++) {
				badges.get(i).setVisible(false);
			}
		}
	}

	void collapse() {
		expanded = false;
		handleNormal.setDrawable(StageAnimations.newDrawable(atlas
				.findRegion("right1")));
		handle.addAction(Actions.rotateTo(-180, 0.2f));
		setBadgesVisible(false);
		actionQueue.add(new HideRightHandleAction(this));
	}

	static void logEvent(String e) {
		Gdx.app.log("ToolBarRight", e);
	}

	public void markAwardClaimed() {
		awardBadge.setDrawable(StageAnimations.newDrawable(atlas
				.findRegion("yes")));
		awardBadge.clearActions();
	}

	/**
	 * Stores one more than c and passes c to the panel; e.g. 5 stores 6 and starts the panel at 5.
	 */
	public void setChestCount(int c) {
		this.chestCount = c + 1;
		this.chestPanel.startCountdown(chestCount - 1);
	}

	public void onFlipResult(String res) {
		if (res.equals("flase")) {
			return;
		} else if (res.equals("-1")) {
			// -1 tells the player they have too few coins to flip again.
			game.showMessage("您的金币不足!不能再翻牌啦!");
			return;
		} else {
			// A flip plays once (CardFadeOutAction drops its card), so a new one is built for it.
			if (flipper == null || flipper.cardImage == null) {
				if (flipper != null) {
					flipper.remove();
					flipper.dispose();
				}
				flipper = new CardRevealGroup(stage, game);
				stage.addActor(flipper);
			}
			CardRevealGroup l = flipper;
			// Sends "[18]" and squeezes the card's x scale to 0 over 0.1, then queues
			// CardShowAction with the result on the group's scheduler.
			l.game.socket.emit("[18]");
			l.cardImage.addAction(Actions.scaleTo(0, 1, 0.1f));
			l.scheduler.add(new CardShowAction(l, res));
		}
	}

	@Override
	public void act(float delta) {
		if (!paused) {
			// timer keeps growing while chestCount is 0, so after setChestCount the first step can
			// come on the very next frame.
			timer += delta;
			// counts the chest down once every 1.3 seconds
			if (timer >= 1.3f && chestCount > 0) {
				chestCount--;
				timer = 0;
				if (chestCount == 0) {
					logEvent("showOnlineAward");
					// Any earlier award badge is dropped, so only one exists and badges holds no
					// stale entry.
					if (awardBadge != null) {
						awardBadge.remove();
						badges.remove(awardBadge);
						awardBadge = null;
					}
					awardBadge = new Image(atlas.findRegion("dian"));
					RepeatAction r = Actions.forever(Actions.sequence(
							Actions.moveBy(0, -10, .5f),
							Actions.moveBy(0, 10, .5f)));
					awardBadge.addAction(r);
					awardBadge.setPosition(30, 135);
					// Hidden while collapsed; the next expand reveals it with the rest of badges.
					if (!expanded) {
						awardBadge.setVisible(false);
					}
					this.addActor(awardBadge);
					badges.add(awardBadge);
					// newBadge sits on the button outside badges, so it shows even while collapsed
					// until RightToolClickListener hides it.
					newBadge.setVisible(true);
				}
			}
		}
		actionQueue.update(delta);
		super.act(delta);
	}

	@Override
	public void dispose() {
		atlas.dispose();
		// Exceptions from flipper are ignored so chestPanel and loginAward are still disposed.
		if (flipper != null) {
			try {
				flipper.remove();
				flipper.dispose();
			} catch (Exception e) {
			}
		}
		if (chestPanel != null) {
			chestPanel.dispose();
		}
		try {
			loginAward.dispose();
		} catch (Exception e) {
		}
	}
}
