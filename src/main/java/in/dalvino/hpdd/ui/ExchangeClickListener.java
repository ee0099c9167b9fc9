/*
 * Opens the password-change panel from ProfileScreen's exchangePwdButton.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import in.dalvino.hpdd.GameApp;

final class ExchangeClickListener extends ClickListener {
	final ProfileScreen owner;

	ExchangeClickListener(ProfileScreen paramProfileScreen) {
		super();
		owner = paramProfileScreen;
	}

	@Override
	public final void clicked(InputEvent paramInputEvent, float paramFloat1,
			float paramFloat2) {
		ProfileScreen profileScreen = owner;
		GameApp game = owner.game;
		// Stored on the owner so that ProfileScreen.dispose can release it; a new group is built
		// on every click.
		owner.editGroup = new ProfileEditGroup(game, owner);
		profileScreen.addActor(owner.editGroup);
		// Scales the group to full size over 0.2 seconds.
		owner.editGroup.addAction(Actions.scaleTo(1.0F, 1.0F, 0.2F));
		super.clicked(paramInputEvent, paramFloat1, paramFloat2);
	}
}
