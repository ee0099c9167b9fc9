/*
 * Click handler for a bet zone. A scene turnCounter of 0 means no chip has been chosen, so a
 * prompt is shown; otherwise the zone places a bet with turnCounter as the chip value and the
 * scene's totalWon as the count checked against coins.
 */
package in.dalvino.hpdd.screen.bairen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import in.dalvino.hpdd.GameApp;

final class PlaceBetListener extends ClickListener {

	final BaiRenZjhScreen scene;
	private final BetZone zone;

	PlaceBetListener(final BaiRenZjhScreen scene, final BetZone zone) {
		this.scene = scene;
		this.zone = zone;
	}

	@Override
	public void clicked(final InputEvent event, final float x, final float y) {
		if (scene.turnCounter == 0) {
			scene.game.showMessage("请先选择下注的筹码");
		} else {
			zone.placeBet(scene.turnCounter, scene.totalWon);

		}
		super.clicked(event, x, y);
	}

}
