/*
 * Click handler for the profile screen's change-picture button: each click asks the game's
 * activity to open its image picker before the base click handling runs.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class AvatarClickListener extends ClickListener {
	final ProfileScreen owner;

	AvatarClickListener(ProfileScreen paramProfileScreen) {
		super();
		owner = paramProfileScreen;
	}

	@Override
	public final void clicked(InputEvent paramInputEvent, float paramFloat1,
			float paramFloat2) {
		owner.game.activity.showImagePicker();
		super.clicked(paramInputEvent, paramFloat1, paramFloat2);
	}
}
