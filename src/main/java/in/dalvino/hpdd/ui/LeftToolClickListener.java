package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import in.dalvino.hpdd.util.StageAnimations;

/**
 * Toggles the left toolbar when its handle button is clicked; any click also clears the dot badge.
 */
final class LeftToolClickListener extends ClickListener {
	final LeftToolBar owner;

	LeftToolClickListener(LeftToolBar owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		owner.dotBadge.setVisible(false);
		if (!owner.badgesShown) {
			owner.handle.setVisible(true);
			owner.badgesShown = true;
			owner.handleNormal.setDrawable(StageAnimations
					.newDrawable(owner.atlas.findRegion("left2")));
			owner.handle.addAction(Actions.rotateTo(0, 0.2f));
			owner.setBadgesVisible(true);
		} else {
			owner.collapse();
		}
		super.clicked(event, x, y);
	}
}
