/*
 * Salary reveal screen: a black-region backdrop sized 800×480, a centered panel and five face-down
 * cards from the salary atlas. The target amount picks a tier index, turns every card below it
 * face up and shows the score image for the next tier. CardHideAction, driven by act through
 * scheduler, then flips the card at that index. All atlas-backed images depend on atlas staying
 * alive until the panel is removed.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.util.TimedEntryList;

public final class SalaryPanel extends Group implements Disposable {
	TextureAtlas atlas;
	/**
	 * Card images indexed 0–4 from left to right; cards below level already show the score face.
	 */
	Image[] cardBacks;
	TimedEntryList scheduler;
	Image backdrop;
	int target;
	Image centerImage;
	Image[] scoreImages;
	/**
	 * Index of the card that flips after the delay: 0 by default, 1–4 for the four recognized
	 * targets.
	 */
	int level;

	public SalaryPanel(int target) {
		cardBacks = new Image[5];
		scoreImages = new Image[5];
		level = 0;
		this.target = target;
		scheduler = new TimedEntryList();
		backdrop = new Image(GameAssets.blackBgRegion);
		backdrop.setSize(800, 480);
		atlas = new TextureAtlas(Gdx.files.internal("data/salary/pack"));
		centerImage = new Image(atlas.findRegion("bg"));
		backdrop.setPosition(0, 0);
		centerImage.setPosition((800 - centerImage.getWidth()) / 2, (480 - centerImage.getHeight()) / 2);
		this.addActor(backdrop);
		this.addActor(centerImage);
		for (int i = 0; i < 5; ++i) {
			cardBacks[i] = new Image(atlas.findRegion("cardBack"));
			cardBacks[i].setOrigin(cardBacks[i].getWidth() / 2.0f, cardBacks[i].getHeight() / 2.0f);
			// Cards sit 110 apart from x = 137, so their left edges are at 137, 247, 357, 467 and
			// 577.
			cardBacks[i].setPosition(137 + i * 110, 173);
			this.addActor(cardBacks[i]);
		}
		// cards below the current tier are already turned face up
		if (this.target == 5000) {
			level = 1;
			scoreImages[level] = new Image(atlas.findRegion("8000"));
			cardBacks[level - 1].setDrawable(new TextureRegionDrawable(atlas.findRegion("score")));
		} else if (this.target == 8000) {
			level = 2;
			scoreImages[level] = new Image(atlas.findRegion("15000"));
			cardBacks[level - 1].setDrawable(new TextureRegionDrawable(atlas.findRegion("score")));
			cardBacks[level - 2].setDrawable(new TextureRegionDrawable(atlas.findRegion("score")));
		} else if (this.target == 15000) {
			level = 3;
			scoreImages[level] = new Image(atlas.findRegion("25000"));
			cardBacks[level - 1].setDrawable(new TextureRegionDrawable(atlas.findRegion("score")));
			cardBacks[level - 2].setDrawable(new TextureRegionDrawable(atlas.findRegion("score")));
			cardBacks[level - 3].setDrawable(new TextureRegionDrawable(atlas.findRegion("score")));
		} else if (this.target == 25000) {
			level = 4;
			scoreImages[level] = new Image(atlas.findRegion("25000"));
			cardBacks[level - 1].setDrawable(new TextureRegionDrawable(atlas.findRegion("score")));
			cardBacks[level - 2].setDrawable(new TextureRegionDrawable(atlas.findRegion("score")));
			cardBacks[level - 3].setDrawable(new TextureRegionDrawable(atlas.findRegion("score")));
			cardBacks[level - 4].setDrawable(new TextureRegionDrawable(atlas.findRegion("score")));
		} else {
			scoreImages[level] = new Image(atlas.findRegion("5000"));
		}
		// Only the entry at scoreImages[level] is created; the other slots stay null.
		scoreImages[level].setPosition(280, 280);
		this.addActor(scoreImages[level]);
		scheduler.add(new CardHideAction(this));
		this.addListener(new SalaryCloseListener(this));
	}

	@Override
	public final void act(float delta) {
		scheduler.update(delta);
		super.act(delta);
	}

	@Override
	public final void dispose() {
		if (atlas != null) {
			atlas.dispose();
		}
	}
}
