/*
 * Centered reward popup on an 800×480 layout: a rotating light ring behind a caption built from
 * the amount, scaled in from the screen center. The two-argument constructor starts hidden at zero
 * scale, plays a sound, adds star particles and waits for RewardShowTask. The three-argument
 * constructor grows the popup at once and lets RewardFadeInTask reveal the contents. Both
 * constructors rely on act to drive scheduler.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Disposable;
import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.util.GameUtils;
import in.dalvino.hpdd.util.TimedEntryList;

public final class RewardPopup extends Group implements Disposable {
	TiledRegionGroup rewardRing;
	Label message;
	BitmapFont font;
	TimedEntryList scheduler;

	public RewardPopup(Stage stage, int amount) {
		scheduler = new TimedEntryList();
		rewardRing = new TiledRegionGroup(GameAssets.scoreLightRegion, 4);
		rewardRing.setPosition((800 - rewardRing.getWidth()) / 2, (480 - rewardRing.getHeight()) / 2);
		rewardRing.setOrigin(rewardRing.getWidth() / 2.0f, rewardRing.getHeight() / 2.0f);
		// Two 180° turns of 3 s each, repeated forever, give the ring one full revolution every 6
		// s.
		final RepeatAction loopAction = Actions.forever(Actions.sequence(Actions.parallel(Actions.rotateBy(180.0f, 3.0f)), Actions.parallel(Actions.rotateBy(180.0f, 3.0f))));
		rewardRing.addAction(Actions.scaleTo(2.0f, 2.0f));
		rewardRing.setVisible(false);
		(this.font = new BitmapFont(Gdx.files.internal("data/font/bignum.fnt"), false)).getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		final Label.LabelStyle labelStyle = new Label.LabelStyle(this.font, Color.WHITE);
		// An amount of exactly 1 selects a fixed caption with no number; any other value, e.g.
		// 200, is placed between the two fixed text parts.
		if (amount == 1) {
			this.message = new Label("\u60a8\u83b7\u5f97\u4e86 \u7b49\u7ea7+1 ", labelStyle);
		} else {
			this.message = new Label("\u60a8\u83b7\u5f97\u4e86 " + amount + " \u91d1\u5e01", labelStyle);
		}
		// Centers the label: a 300×60 label is placed at (250, 210).
		this.message.setPosition((800 - this.message.getWidth()) / 2.0f, (480 - this.message.getHeight()) / 2.0f);
		this.message.setOrigin(this.message.getWidth() / 2.0f, this.message.getHeight() / 2.0f);
		this.message.setVisible(false);
		// Origin at the center of the 800×480 area, so the scale animations grow the popup from
		// the screen center.
		this.setOrigin(400.0f, 240.0f);
		// Starts at zero scale, so nothing is seen until RewardShowTask scales it to 1.
		this.addAction(Actions.scaleTo(0.0f, 0.0f));
		stage.addActor(this);
		this.addActor(this.rewardRing);
		this.addActor(this.message);
		// setZIndex needs a parent, hence it comes after stage.addActor; with fewer than 71
		// siblings the popup moves to the last slot and draws on top.
		this.setZIndex(70);
		final StarParticleActor starParticleActor = new StarParticleActor();
		stage.addActor(starParticleActor);
		GameUtils.playSound(GameAssets.winMoneySound);
		this.rewardRing.addAction(loopAction);
		// The timeout entry runs on its own scheduler driven by the particle actor, so the particles
		// are removed after 5 s even when the popup no longer acts.
		final TimedEntryList particleScheduler = new TimedEntryList();
		particleScheduler.add(new RewardTimeoutTask(this, starParticleActor));
		starParticleActor.addAction(new Action() {
			@Override
			public boolean act(float delta) {
				particleScheduler.update(delta);
				// Returning false keeps this action attached, so the particle scheduler keeps
				// ticking as long as the particle actor acts.
				return false;
			}
		});
		this.scheduler.add(new RewardShowTask(this));
		this.addListener(new RewardDismissListener(this));
	}

	public RewardPopup(Stage stage, int amount, byte dummy) {
		this.scheduler = new TimedEntryList();
		this.rewardRing = new TiledRegionGroup(GameAssets.scoreLightRegion, 4);
		this.rewardRing.setPosition((800 - this.rewardRing.getWidth()) / 2, (480 - this.rewardRing.getHeight()) / 2);
		this.rewardRing.setOrigin(this.rewardRing.getWidth() / 2.0f, this.rewardRing.getHeight() / 2.0f);
		final RepeatAction loopAction = Actions.forever(Actions.sequence(Actions.parallel(Actions.rotateBy(180.0f, 3.0f)), Actions.parallel(Actions.rotateBy(180.0f, 3.0f))));
		this.rewardRing.addAction(Actions.scaleTo(2.0f, 2.0f));
		this.rewardRing.setVisible(false);
		(this.font = new BitmapFont(Gdx.files.internal("data/font/bignum.fnt"), false)).getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		final Label.LabelStyle labelStyle = new Label.LabelStyle(this.font, Color.WHITE);
		if (amount == 1) {
			this.message = new Label("\u60a8\u83b7\u5f97\u4e86 \u7b49\u7ea7+1 ", labelStyle);
		} else {
			this.message = new Label("\u60a8\u83b7\u5f97\u4e86 " + amount + " \u91d1\u5e01", labelStyle);
		}
		this.message.setPosition((800 - this.message.getWidth()) / 2.0f, (480 - this.message.getHeight()) / 2.0f);
		this.message.setOrigin(this.message.getWidth() / 2.0f, this.message.getHeight() / 2.0f);
		this.message.setVisible(false);
		this.setOrigin(400.0f, 240.0f);
		this.addAction(Actions.scaleTo(0.0f, 0.0f));
		stage.addActor(this);
		this.addActor(this.rewardRing);
		this.addActor(this.message);
		this.setZIndex(70);
		// Unlike the other constructor, the popup scales up over 1 s immediately, with no sound or
		// particles.
		this.addAction(Actions.scaleTo(1.0f, 1.0f, 1.0f));
		this.rewardRing.addAction(loopAction);
		this.scheduler.add(new RewardFadeInTask(this));
		this.addListener(new RewardCloseListener(this));
	}

	@Override
	public final void act(float delta) {
		// Reasserted every frame so actors added to the stage later do not end up drawn above the
		// popup.
		this.setZIndex(70);
		if (this.scheduler != null) {
			this.scheduler.update(delta);
		}
		super.act(delta);
	}

	@Override
	public final void dispose() {
		this.font.dispose();
	}
}
