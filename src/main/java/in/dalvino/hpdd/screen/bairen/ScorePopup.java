/*
 * Full-screen result overlay made of an 800×480 black backdrop, a back image, and a group holding
 * a front image with the signed score centered on it. The score group starts off screen at y 1000,
 * waits 0.3, drops to 20 below center in 0.3, then settles at center in 0.1. The back image slides
 * in from x -300 only when the score is positive. A click anywhere on the popup removes it through
 * PopupRemoveListener.
 */
package in.dalvino.hpdd.screen.bairen;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Disposable;
import in.dalvino.hpdd.util.GameAssets;

public final class ScorePopup extends Group implements Disposable {

	TextureRegion backRegion;
	TextureRegion frontRegion;
	int score;
	BitmapFont font;

	Image backImage;
	Image frontImage;

	Label scoreLabel;

	Group scoreGroup;

	public ScorePopup(final TextureRegion backRegion,
			final TextureRegion frontRegion, final int s, final BitmapFont font) {
		this.backRegion = backRegion;
		this.frontRegion = frontRegion;
		this.score = s;
		this.font = font;
		Image i = new Image(GameAssets.blackBgRegion);
		i.setSize(800, 480);
		this.addActor(i);
		backImage = new Image(this.backRegion);
		frontImage = new Image(this.frontRegion);

		// Only positive scores get a plus sign: 50 shows "+50", -50 shows "-50" and 0 shows "0".
		String text = "" + score;
		if (score > 0) {
			text = "+" + score;
		}

		scoreLabel = new Label(text, new LabelStyle(this.font, null));
		scoreLabel.setWidth(frontImage.getWidth());
		scoreLabel.setPosition(0, 33f);
		// 1 centers the text
		scoreLabel.setAlignment(1);
		// The back image starts at x -300 and stays there unless the score is positive.
		backImage.setPosition(-300f, 0f);

		scoreGroup = new Group();
		scoreGroup.addActor(frontImage);
		scoreGroup.setSize(frontImage.getWidth(), frontImage.getHeight());
		scoreGroup.addActor(scoreLabel);
		// The group is centered horizontally; a front image 300 wide gives x = (800 - 300) / 2 =
		// 250.
		scoreGroup
				.setPosition((800f - scoreGroup.getWidth()) / 2, 1000f);

		this.addActor(backImage);
		this.addActor(scoreGroup);

		if (score > 0) {
			backImage.addAction(Actions.moveTo(4f, 0f, 0.2f));
		}
		// For a front image 100 high, the target y is (480 - 100) / 2 = 190, so the group moves
		// 1000 → 170 → 190, a small overshoot and bounce back.
		scoreGroup
				.addAction(Actions.delay(
						0.3f,
						Actions.sequence(Actions.moveTo((800f - scoreGroup
								.getWidth()) / 2,
								(480f - scoreGroup.getHeight()) / 2 - 20f,
								0.3f),Actions.moveTo((800f - scoreGroup
										.getWidth()) / 2,
										(480f - scoreGroup.getHeight()) / 2,
										0.1f))));
		this.addListener(new PopupRemoveListener(this));
	}

	/**
	 * The font and regions come from the caller, so nothing is released here.
	 */
	@Override
	public void dispose() {
	}

}
