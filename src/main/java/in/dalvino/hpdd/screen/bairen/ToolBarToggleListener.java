/*
 * Toggles the toolbar and always brings it to the front first, so the open panel draws above its
 * siblings. When closed, it shows the arrow, marks the toolbar opened, switches the icon to atlas
 * region "left2" and rotates the arrow to 0 over 0.2. When open, it hands off to
 * ToolbarPanel.collapse.
 */
package in.dalvino.hpdd.screen.bairen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import in.dalvino.hpdd.util.StageAnimations;

final class ToolBarToggleListener extends ClickListener {

	final ToolbarPanel toolBar;

	ToolBarToggleListener(final ToolbarPanel toolBar) {
		this.toolBar = toolBar;
	}

	@Override
	public void clicked(final InputEvent event, final float x, final float y) {
		toolBar.toFront();
		if (!toolBar.opened) {
			toolBar.arrowImage.setVisible(true);
			toolBar.opened = true;
			toolBar.iconImage.setDrawable(StageAnimations
					.newDrawable(toolBar.atlas.findRegion("left2")));
			toolBar.arrowImage.addAction(Actions.rotateTo(0, 0.2f));
		} else {
			ToolbarPanel.collapse(toolBar);
		}
		super.clicked(event, x, y);
	}
}
