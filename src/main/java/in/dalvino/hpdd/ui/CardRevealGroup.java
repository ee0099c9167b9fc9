/*
 * Shows one card in the centre of an 800x480 stage and drives its flip through a TimedEntryList
 * that is advanced in act. The step objects CardShowAction, RevealFinishAction, CardFadeInAction
 * and CardFadeOutAction reach into the package-private fields to swap the drawable, scale the card
 * and queue the next step. regionNames and regionTypes are parallel arrays, so one index selects
 * both the face region and the coin amount. The group owns its atlas.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;

import in.dalvino.hpdd.GameApp;
import in.dalvino.hpdd.util.TimedEntryList;

public final class CardRevealGroup extends Group implements Disposable {

	/**
	 * One flip: the card back in the middle of the stage. The answer's index picks the face and the
	 * coins it shows (the award tiers).
	 */
	public CardRevealGroup(Stage stage, GameApp game) {
		this.stage = stage;
		this.game = game;
		scheduler = new TimedEntryList();
		// The drawables built by the steps take their regions from this atlas, so it must outlive
		// the flip; dispose releases it.
		atlas = new TextureAtlas(Gdx.files.internal("data/flipcard/pack"));
		regionNames = new String[] { "2000", "5000", "8000", "15000", "25000" };
		regionTypes = new int[] { 2000, 5000, 8000, 15000, 25000 };
		cardImage = new Image(atlas.findRegion("card1"));
		// The origin is placed at the centre so that scaleTo on X squeezes the card symmetrically
		// about its middle.
		cardImage.setPosition((800 - cardImage.getWidth()) / 2, (480 - cardImage.getHeight()) / 2);
		cardImage.setOrigin(cardImage.getWidth() / 2, cardImage.getHeight() / 2);
		addActor(cardImage);
	}

	@Override
	public final void act(float delta) {
		// The scheduler runs first, so an action added by a step that expires this frame already
		// advances in the super.act below.
		scheduler.update(delta);
		super.act(delta);
	}

	@Override
	public final void dispose() {
		atlas.dispose();
	}

	float targetX;
	float targetY;
	Image cardImage;
	int[] regionTypes;
	GameApp game;
	Stage stage;

	TimedEntryList scheduler;

	TextureAtlas atlas;

	String[] regionNames;

}
