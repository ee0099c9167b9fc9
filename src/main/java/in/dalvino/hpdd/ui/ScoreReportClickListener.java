/*
 * Click listener that reads the player's soap count and shows it through the GameHud's host, split
 * into a quotient and remainder of 12 once the count reaches 12.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import in.dalvino.hpdd.util.GameAssets;

final class ScoreReportClickListener extends ClickListener {
	final GameHud owner;

	ScoreReportClickListener(GameHud host) {
		this.owner = host;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		// Every 12 counts makes one whole unit and the remainder is soap; 30 shows 2 and 6.
		int crackCount = GameAssets.player.getSoapCount();
		if (crackCount >= 12) {
			owner.host.showMessage("您一共被爆了 " + crackCount / 12 + " 次菊花!被扔了 " + crackCount % 12 + " 块肥皂!");
		} else {
			// Below 12 the remainder equals the count itself, so 7 shows 7.
			owner.host.showMessage("您一共被扔了 " + crackCount % 12 + " 块肥皂!");
		}
		super.clicked(event, x, y);
	}

}
