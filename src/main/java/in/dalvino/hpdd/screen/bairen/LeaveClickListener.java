/*
 * Click handler that sends the "[30]" socket message, the same one BackKeyInput emits for the back
 * key, then lets ClickListener finish its handling.
 */
package in.dalvino.hpdd.screen.bairen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import in.dalvino.hpdd.GameApp;

final class LeaveClickListener extends ClickListener {
	final BaiRenZjhScreen scene;

	LeaveClickListener(final BaiRenZjhScreen scene) {
		this.scene = scene;
	}

	@Override
	public void clicked(final InputEvent event, final float x, final float y) {
		scene.game.socket
				.emit("[30]");

		super.clicked(event, x, y);
	}

}
