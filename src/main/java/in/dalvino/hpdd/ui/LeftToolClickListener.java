/*
 * Click listener on the left toolbar's button image that hides the dot badge, then calls expand or
 * collapse according to badgesShown.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class LeftToolClickListener extends ClickListener {
	final LeftToolBar owner;

	LeftToolClickListener(LeftToolBar owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// The dot is cleared on every press, whether the bar opens or closes.
		owner.dotBadge.setVisible(false);
		if (!owner.badgesShown) {
			owner.expand();
		} else {
			owner.collapse();
		}
		super.clicked(event, x, y);
	}
}
