/*
 * Chip selection handler that refreshes the scene's chip states and starts an endless pulse on the
 * clicked chip image, scaling to 1.3 and back at 0.3 each way. It stores the image's name, parsed
 * as an integer, in turnCounter, where PlaceBetListener reads it as the chip value, and logs an
 * analytics event tagged with the seat.
 */
package in.dalvino.hpdd.screen.bairen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.umeng.analytics.MobclickAgent;
import in.dalvino.hpdd.GameApp;

final class SeatSelectListener extends ClickListener {
	final BaiRenZjhScreen scene;
	private final Image seatImage;
	private final int seat;

	SeatSelectListener(final BaiRenZjhScreen scene, final Image seatImage, final int seat) {
		this.scene = scene;
		this.seatImage = seatImage;
		this.seat = seat;
	}

	@Override
	public void clicked(final InputEvent event, final float x, final float y) {
		scene.refreshChipStates();
		seatImage.addAction(Actions.forever(Actions.sequence(
				Actions.scaleTo(1.3f, 1.3f, 0.3f),
				Actions.scaleTo(1f, 1f, 0.3f))));
		// The chip image's name must be numeric, or parseInt throws and the click stops here.
		scene.turnCounter = Integer.parseInt(seatImage
				.getName());
		MobclickAgent.onEvent(scene.game.activity, "bairen_cm"+seat);
		super.clicked(event, x, y);
	}

}
