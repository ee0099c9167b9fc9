/*
 * Draws a background image with four 32-pixel label cells in a row. The cells first show four
 * fixed characters, then per-slot counts set by the caller. When slot 3 is set and no count so far
 * has been nonzero, all four cells switch to a second fixed four-character text.
 */
package in.dalvino.hpdd.screen.bairen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Disposable;

public final class RoundStatusPanel extends Group implements Disposable {
	private TextureRegion backgroundRegion;
	private Label[] labels = new Label[4];
	private Image backgroundImage;
	private BitmapFont font;
	private String[] phaseTexts = { "当", "前", "回", "合" };
	private String[] alternateTexts = { "庄", "家", "通", "杀" };
	private int nonZeroCount = 0;

	public RoundStatusPanel(TextureRegion background, BitmapFont font) {
		super();
		this.font = font;
		this.backgroundRegion = background;
		backgroundImage = new Image(backgroundRegion);
		addActor(backgroundImage);
		Label.LabelStyle labelStyle = new Label.LabelStyle(this.font,
				Color.WHITE);
		for (int i = 0; i < labels.length; i++) {
			labels[i] = new Label(phaseTexts[i], labelStyle);
			labels[i].setSize(32, 32);
			// centered
			labels[i].setAlignment(1);
			// Cells sit at x = 0, 32, 64 and 96, each 32 by 32, over a background placed at the
			// origin.
			labels[i].setPosition(i * 32, 0);
			addActor(labels[i]);
		}
	}

	/**
	 * slotIndex must be 0 to 3. A count of 5 shows "X5" and a count of zero clears the cell. The
	 * check runs only when slot 3 is set, so filling slots 0 to 3 in order tests it once all four
	 * are set. nonZeroCount is only ever incremented, so after any nonzero count the alternate
	 * text is no longer applied.
	 */
	public void setSlotCount(int slotIndex, int count) {
		if (count == 0) {
			labels[slotIndex].setText("");
		} else {
			labels[slotIndex].setText("X" + count);
			nonZeroCount++;
		}
		if (slotIndex == 3 && nonZeroCount == 0) {
			for (int i = 0; i < labels.length; i++) {
				labels[i].setText(alternateTexts[i]);
			}
		}
	}

	@Override
	public void dispose() {
		
	}
}
