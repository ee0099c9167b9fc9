/*
 * Builds a toolbar toggle from an icon image and an arrow image centered over it, with click
 * handling given to two listener classes. collapse returns it to the closed state and queues a
 * HidePanelAction on the panel's own scheduler, which act advances every frame. The atlas loaded
 * here supplies the icon regions and is released in dispose.
 */
package in.dalvino.hpdd.screen.bairen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import in.dalvino.hpdd.GameApp;
import in.dalvino.hpdd.util.StageAnimations;
import in.dalvino.hpdd.util.TimedEntryList;

public final class ToolbarPanel extends Group implements Disposable {
	TimedEntryList scheduler;
	boolean opened = false;
	GameApp owner;
	Image arrowImage;
	Image iconImage;
	TextureAtlas atlas;

	public ToolbarPanel(GameApp g, Image arrow) {
		owner = g;
		scheduler = new TimedEntryList();
		arrowImage = arrow;
		atlas = new TextureAtlas(Gdx.files.internal("data/toolbar/pack"));
		iconImage = new Image(atlas.findRegion("left1"));
		// Putting the origin at the arrow's center makes the rotation spin it in place.
		arrowImage.setOrigin(arrowImage.getWidth() / 2, arrowImage.getHeight() / 2);
		arrowImage.setPosition(
				(iconImage.getWidth() - arrowImage.getWidth()) / 2,
				(iconImage.getHeight() - arrowImage.getHeight()) / 2);
		// The arrow is added before the icon, so the icon is drawn over it.
		addActor(arrowImage);
		addActor(iconImage);
		// The arrow starts rotated 180 degrees and hidden, matching the closed state that collapse
		// restores.
		arrowImage.addAction(Actions.rotateTo(180));
		arrowImage.setVisible(false);
		iconImage.addListener(new ToolBarToggleListener(this));
		addListener(new ToolBarRightListener(this));
	}

	// Switches the toolbar back to its closed state and rotates the arrow back.
	static void collapse(ToolbarPanel panel) {
		panel.opened = false;
		panel.iconImage.setDrawable(StageAnimations.newDrawable(panel.atlas.findRegion("left1")));
		panel.arrowImage.addAction(Actions.rotateTo(180, 0.2f));
		panel.scheduler.add(new HidePanelAction(panel));
	}

	@Override
	public void act(float delta) {
		// Without this update, entries queued by collapse would never run.
		scheduler.update(delta);
		super.act(delta);
	}

	@Override
	public void dispose() {
		atlas.dispose();
	}
}
