/*
 * Shows one white label made of a fixed prefix, the time string from GameUtils.currentTime and a
 * suffix supplied by the caller. The text is refreshed only when that time string changes. The
 * label owns a font built for it, which dispose releases.
 */
package in.dalvino.hpdd.screen.bairen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Disposable;
import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.util.GameUtils;

public final class BeijingTimeLabel extends Group implements Disposable {
	private BitmapFont font;
	private Label timeLabel;
	private String currentTime;
	private String suffix;

	public BeijingTimeLabel(String suffix) {
		this.suffix = suffix;
		// The character string handed to the font factory covers the digits, colon, prefix and
		// suffix that the label text is built from.
		font = GameAssets.createBitmapFont("0123456789:现在是北京时间" + suffix
				+ "01234", 16);
		currentTime = GameUtils.currentTime();
		timeLabel = new Label("现在是北京时间  " + currentTime + " " + suffix,
				new Label.LabelStyle(font, Color.WHITE));
		addActor(timeLabel);
	}

	public void act(float delta) {
		// Comparing strings each frame and calling setText only on a change avoids redoing the
		// label layout every frame.
		if (!currentTime.equals(GameUtils.currentTime())) {
			currentTime = GameUtils.currentTime();
			timeLabel.setText("现在是北京时间  " + currentTime + " " + suffix);
		}
		super.act(delta);
	}
	
	@Override
	public void dispose() {
		font.dispose();
	}
}
