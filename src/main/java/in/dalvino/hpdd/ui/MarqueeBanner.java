/*
 * Keeps one image scrolling leftward in an 85 by 35 window strip, restarting from x 85 on each
 * loop. Every frame it checks GameAssets.huoPingStarted to choose which image runs.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

import in.dalvino.hpdd.util.GameAssets;

/**
 * One-row banner with a looping runner image. Its image swaps when GameAssets.huoPingStarted
 * changes.
 */
public final class MarqueeBanner extends Window {
	private Image runnerImage;
	/**
	 * Last seen value of huoPingStarted. It starts false, so nothing is swapped until the flag
	 * first becomes true.
	 */
	private boolean lastState;

	public MarqueeBanner() {
		super("", new Window.WindowStyle(new BitmapFont(), Color.BLACK, null));
		
		float startX = 85;
		setSize(startX, 35.0F);
		
		this.runnerImage = new Image(GameAssets.xiaorenRegion);
		this.runnerImage.setPosition(startX, 0.0F);
		addActor(this.runnerImage);
		
		// Replaces the image just added with a fresh one that carries the looping action.
		resetRunner();
	}

	private void resetRunner() {
		
		float startX = 85;
		
		this.runnerImage.clearActions();
		this.runnerImage.remove();
		
		this.runnerImage = new Image(GameAssets.xiaorenRegion);
		this.runnerImage.setPosition(startX, 0.0F);
		addActor(this.runnerImage);

		// Each loop moves from x 85 to -60 over 0.8 seconds, then jumps back to 85 at once.
		RepeatAction repeatAction = Actions
			.forever(Actions.sequence(Actions.moveTo(startX-145, 0.0F, 0.8F), Actions.moveTo(startX, 0.0F)));
		this.runnerImage.addAction(repeatAction);
	}

	@Override
	public final void act(float delta) {
		
		float startX = 85;
		
		// swap the scrolling image only when the state changes
		if ((GameAssets.huoPingStarted) && (GameAssets.huoPingStarted != this.lastState)) {
			this.lastState = GameAssets.huoPingStarted;
			this.runnerImage.clearActions();
			this.runnerImage.remove();

			this.runnerImage = new Image(GameAssets.huoPingingRegion);
			this.runnerImage.setPosition(startX, 4.0F);
			addActor(this.runnerImage);

			RepeatAction repeatAction = Actions.forever(Actions.sequence(Actions.moveTo(-162.0F, 4.0F, 3.0F),
				Actions.moveTo(startX, 4.0F)));
			this.runnerImage.addAction(repeatAction);
		} else if ((!GameAssets.huoPingStarted) && (GameAssets.huoPingStarted != this.lastState)) {
			this.lastState = GameAssets.huoPingStarted;
			
			resetRunner();
		}
		super.act(delta);
	}
}
