/*
 * Two stacked labels at 0.8 font scale: a yellow win line at y 20 above a pale blue-grey lose line
 * at y 0, both in the caller's font.
 */
package in.dalvino.hpdd.screen.bairen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

public final class WinLoseBoard extends Group {

	BitmapFont font;
	Label winLabel ;
	Label loseLabel ;
	public WinLoseBoard(BitmapFont font) {
		this.font = font;
		 winLabel = new Label("赢", new LabelStyle(this.font,Color.YELLOW));
 loseLabel = new Label("输", new LabelStyle(this.font,
				new Color(190f / 255f, 210f / 255f, 220f / 255f, 1f)));

		winLabel.setFontScale(0.8f);
		loseLabel.setFontScale(0.8f);

		winLabel.setPosition(0, 20);
		loseLabel.setPosition(0, 0);

		addActor(winLabel);
		addActor(loseLabel);
	}

	/**
	 * The lose figure is total minus win: total 500 and win 320 show 赢 320 and 输 180, and a win
	 * above the total shows a negative loss.
	 */
	public void setAmounts(final int total, final int win) {
		winLabel.setText("赢 " + win);
		loseLabel.setText("输 " + (total - win));
	}

}
