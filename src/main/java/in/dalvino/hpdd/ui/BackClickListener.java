/*
 * Back-button handler for ProfileScreen: it first detaches the screen from its parent, then
 * disposes its fonts, atlas, texture and edit group, and then runs the base click handling.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class BackClickListener extends ClickListener {
	final ProfileScreen owner;

	BackClickListener(ProfileScreen paramProfileScreen) {
		super();
		owner = paramProfileScreen;
	}

	@Override
	public final void clicked(InputEvent paramInputEvent, float paramFloat1,
			float paramFloat2) {
		owner.remove();
		owner.dispose();
		super.clicked(paramInputEvent, paramFloat1, paramFloat2);
	}
}
