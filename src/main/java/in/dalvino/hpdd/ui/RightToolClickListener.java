/*
 * Click listener on the right toolbar's button image that always hides newBadge, then either
 * expands the bar inline or calls collapse. Expanding shows the handle, sets expanded, swaps in
 * the right2 image, turns the handle to 0 and queues the badges to appear.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import in.dalvino.hpdd.util.StageAnimations;

final class RightToolClickListener extends ClickListener {
	final RightToolBar owner;

	RightToolClickListener(RightToolBar owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		owner.newBadge.setVisible(false);
		if (!owner.expanded) {
			// The handle is shown before it turns so the 0.2 rotation from -180 is visible;
			// collapse hides it again after its delay.
			owner.handle.setVisible(true);
			owner.expanded = true;
			owner.handleNormal.setDrawable(StageAnimations
					.newDrawable(owner.atlas.findRegion("right2")));
			owner.handle.addAction(Actions.rotateTo(0, 0.2f));
			owner.setBadgesVisible(true);
		} else {
			owner.collapse();
		}
		super.clicked(event, x, y);
	}
}
