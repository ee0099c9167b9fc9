/*
 * Small untitled 71×49 window holding one card image that slides vertically. expand moves the
 * image down to y 30 over 0.2 and collapse moves it back up to y 52, so each call only queues a
 * move action on the image.
 */
package in.dalvino.hpdd.screen.bairen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Disposable;
import in.dalvino.hpdd.util.GameAssets;

public final class InfoWindow extends Window implements Disposable {
	
	Image image;
	
	public InfoWindow(BitmapFont font) {
		super("",new Window.WindowStyle(font, Color.BLACK, null));
		this.setSize(71, 49);
		image = new Image(GameAssets.cardRegion);
		this.addActor(image);
		// With no duration this move is instant, so the image begins at the collapsed height of
		// 52.
		image.addAction(Actions.moveTo(0, 52));
	}

	public void expand() {
		image.addAction(Actions.moveTo(0, 30, .2f));
	}

	public void collapse() {
		image.addAction(Actions.moveTo(0, 52, .2f));
	}

	/**
	 * The font comes from the caller, so nothing is released here.
	 */
	@Override
	public void dispose() {
	}

}
