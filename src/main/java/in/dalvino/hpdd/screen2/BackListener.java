/*
 * Click listener for a GameCenterScreen actor: releasing a touch calls the owner's
 * game.showMall(), then lets ClickListener update its own state.
 */
package in.dalvino.hpdd.screen2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class BackListener extends ClickListener {
	final GameCenterScreen owner;

	BackListener(final GameCenterScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button) {
		owner.game.showMall();
		super.touchUp(event, x, y, pointer, button);
	}
}
