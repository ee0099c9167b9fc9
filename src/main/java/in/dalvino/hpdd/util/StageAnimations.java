/*
 * Scene2D animation helpers for card moves and looping star effects. animateCardsIn and
 * animateHeap create Images from GameAssets regions and pass each one to animateIn, which places
 * it, centres its origin, adds it to the stage and starts an endless pulse.
 */
package in.dalvino.hpdd.util;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public final class StageAnimations {
	public static TextureRegionDrawable newDrawable(TextureRegion region) {
		return new TextureRegionDrawable(region);
	}

	private static void animateIn(int index, float[] position, Image image,
			Stage stage) {
		// position holds the x/y coordinates; index staggers the delay and durations
		image.setPosition(position[0], position[1]);
		image.setOrigin(image.getWidth() / 2.0f, image.getHeight() / 2.0f);
		stage.addActor(image);
		// Each cycle shrinks and fades out while turning 30 degrees, then grows to scale 1.5 and
		// fades in while turning 60 degrees. Each phase lasts 1.5 + 0.2 × index seconds after a
		// 0.5 × index second delay; index 2 waits 1 s and each phase takes 1.9 s.
		image.addAction(Actions.delay(index * 0.5f,
				Actions.forever(Actions.sequence(
						Actions.parallel(Actions.rotateBy(30.0f,
								index * 0.200000f + 1.5f), Actions.scaleTo(0.0f,
								0.0f, index * 0.200000f + 1.5f), Actions.alpha(
								0.0f, index * 0.200000f + 1.5f)), Actions
								.parallel(Actions.rotateBy(60.0f,
										index * 0.200000f + 1.5f), Actions
										.scaleTo(1.5f, 1.5f, index
												* 0.200000f + 1.5f), Actions
										.alpha(1.0f, index * 0.200000f + 1.5f))))));
	}

	public static void moveToOrigin(Actor card) {
		card.addAction(Actions.moveTo(0.0f, 0.0f, 0.2F));
		card.toFront();
	}

	/**
	 * positions needs at least five entries; even indices use xStarRegion and odd indices use
	 * starRegion.
	 */
	public static void animateCardsIn(float[][] positions, Stage stage) {
		for (int i = 0; i < 5; ++i) {
			if (i % 2 == 0) {
				Image image = new Image(GameAssets.xStarRegion);
				animateIn(i, positions[i], image, stage);
				continue;
			}
			Image image = new Image(GameAssets.starRegion);
			animateIn(i, positions[i], image, stage);
		}
	}

	/**
	 * This only eases back to scale 1 over 0.1 s, so the pop shows only if the actor was scaled
	 * differently beforehand.
	 */
	public static void popIn(Actor actor) {
		actor.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.1f)));
		actor.toFront();
	}

	/**
	 * positions needs at least eleven entries, one per star.
	 */
	public static void animateHeap(float[][] positions, Stage stage) {
		for (int i = 0; i < 11; ++i) {
			Image image = new Image(GameAssets.gameStarRegion);
			animateIn(i, positions[i], image, stage);
		}
	}

	/**
	 * Unlike moveToOrigin, this does not bring the card to the front.
	 */
	public static void moveToBottom(Actor card) {
		card.addAction(Actions.moveTo(0.0f, 480.0f, 0.2F));
	}
}
