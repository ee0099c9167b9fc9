package in.dalvino.hpdd.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.json.JSONArray;

import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.util.GameUtils;

/**
 * The compare (PK) animation. The VS backdrop and the PK mark come in between the two players,
 * then the light and the bomb play over the side that lost. It is all gone after 2.8 s, before
 * the compare task puts the cards back at 3 s.
 */
public final class ResultAnimationActor extends Group {
	private final Group root;
	private final Image backImage;
	private final Image pkImage;
	private final Image effectImage;
	private float elapsed;
	private float loserX;
	private boolean running;

	public ResultAnimationActor(Group root) {
		this.root = root;
		backImage = new Image(GameAssets.vsBgRegion);
		backImage.setPosition((800 - backImage.getWidth()) / 2, 270 - backImage.getHeight() / 2);
		pkImage = new Image(GameAssets.pkRegion);
		effectImage = new Image(GameAssets.lightAnimation.getKeyFrame(0));
		addActor(backImage);
		addActor(pkImage);
		setVisible(false);
	}

	/**
	 * msg is the compare message [8, firstId, secondId, result]; result 0 means the first player
	 * (drawn on the left, x 280) lost, 1 the second (on the right, x 465).
	 */
	public final void showCompare(JSONArray msg) {
		// This is the loser's centre x, which the light and bomb frames are centred on; any result
		// other than 0 means the second player lost.
		loserX = msg.optInt(3) == 0 ? 305 : 490;
		elapsed = 0;
		running = true;
		showPk(GameAssets.pkRegion);
		// Actions are cleared first, so a compare that starts while the last one is still playing
		// begins from the start.
		pkImage.clearActions();
		pkImage.addAction(Actions.sequence(Actions.scaleTo(4, 4), Actions.scaleTo(1, 1, 0.3f)));
		backImage.clearActions();
		backImage.addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(1, 0.3f)));
		effectImage.setVisible(false);
		// The light and the bomb go on the root group so they draw over the cards and avatars
		// that the table puts in front after this call.
		root.addActor(effectImage);
		setVisible(true);
		toFront();
		GameUtils.playSound(GameAssets.compareCardSound);
	}

	@Override
	public final void act(float delta) {
		super.act(delta);
		if (!running) {
			return;
		}
		float before = elapsed;
		elapsed += delta;
		// 0-1 s: PK mark; 1 s: light (0.45 s) over the loser, then the bomb (0.9 s); 2.8 s: gone.
		if (before < 1 && elapsed >= 1) {
			showPk(GameAssets.pkBombRegion);
			effectImage.setVisible(true);
			effectImage.toFront();
			GameUtils.playSound(GameAssets.compareLostSound);
		}
		if (elapsed >= 1 && elapsed < 1.45f) {
			showFrame(GameAssets.lightAnimation.getKeyFrame(elapsed - 1, false));
		} else if (elapsed >= 1.45f && elapsed < 2.35f) {
			showFrame(GameAssets.bombAnimation.getKeyFrame(elapsed - 1.45f, false));
		} else if (elapsed >= 2.35f) {
			effectImage.setVisible(false);
		}
		// At 2.8 s the effect is taken off the root group, so the next showCompare can add it
		// again.
		if (elapsed >= 2.8f) {
			running = false;
			effectImage.remove();
			setVisible(false);
		}
	}

	private void showPk(TextureRegion region) {
		pkImage.setDrawable(new TextureRegionDrawable(region));
		// The PK mark and the bomb mark are different sizes, so the size and the centre of scaling
		// are reset with each image.
		pkImage.setSize(region.getRegionWidth(), region.getRegionHeight());
		pkImage.setPosition((800 - pkImage.getWidth()) / 2, 270 - pkImage.getHeight() / 2);
		pkImage.setOrigin(pkImage.getWidth() / 2, pkImage.getHeight() / 2);
	}

	// Frames differ in size, so each one is centred on the loser again.
	private void showFrame(TextureRegion frame) {
		effectImage.setDrawable(new TextureRegionDrawable(frame));
		effectImage.setSize(frame.getRegionWidth(), frame.getRegionHeight());
		effectImage.setPosition(loserX - effectImage.getWidth() / 2, 270 - effectImage.getHeight() / 2);
	}
}
