/*
 * Untouchable, untitled window whose background image moves with it between two layouts. show
 * places the window at y 142 (670 - 528) with the background at its origin. hide places it at y
 * 174 (670 - 496) with the background 32 lower. Both moves are instant and keep the window's
 * current x.
 */
package in.dalvino.hpdd.screen.bairen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

public final class SlidePanel extends Window {

	Image background;

	public SlidePanel(final TextureRegion bg,
			final BitmapFont font) {
		super("",new Window.WindowStyle(font, Color.BLACK, null));
		background = new Image(bg);
		addActor(background);
		setSize(background.getWidth(), background.getHeight());
		// The background starts 32 down, matching the hidden layout before hide is ever called.
		background.setPosition(0, -32f);
		setTouchable(Touchable.disabled);
	}

	public void show() {
		this.addAction(Actions.moveTo(this.getX(), 670 - 528));
		background.addAction(Actions.moveTo(0, 0));
	}

	public void hide() {
		this.addAction(Actions.moveTo(this.getX(), 670 - 496));
		background.addAction(Actions.moveTo(0, -32));
	}

}
