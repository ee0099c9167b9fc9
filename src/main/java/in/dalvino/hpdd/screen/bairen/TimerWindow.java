/*
 * Shows a two-digit countdown and one of three phase images, animating each digit change as a
 * vertical slide. Each column has its own label for every digit 0 to 9, parked at y 51, shown at y
 * 12 and slid out to y -51. setCountdown parks all labels, then moves in the two labels for the
 * new count and the image for the phase. act then decrements once per second, slides the old
 * digits out and the new ones in, and queues a TimerResetTask. That task reads previousTens and
 * previousUnits to park the old labels again.
 */
package in.dalvino.hpdd.screen.bairen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Disposable;
import in.dalvino.hpdd.util.TimedEntryList;

public final class TimerWindow extends Window implements Disposable {
	/**
	 * Indexed by digit value. tensValue and unitsValue name the labels currently in view, and
	 * TimerResetTask reads these arrays through package access.
	 */
	Label[] tensLabels = new Label[10];
	Label[] unitsLabels = new Label[10];
	private BitmapFont font;
	private Image openImage;
	private Image betImage;
	private Image thinkImage;

	int tensValue = 0;
	private int unitsValue = 0;
	int previousTens = 0;
	int previousUnits = 0;
	private TimedEntryList scheduler;
	private int remaining;
	private float elapsed;

	public TimerWindow(Image open, Image bet, Image think) {
		// The title is empty, so this default font is never drawn, but it is created here and
		// disposed in dispose.
		super("", new Window.WindowStyle(new BitmapFont(), Color.BLACK, null));
		this.openImage = open;
		this.betImage = bet;
		this.thinkImage = think;
		scheduler = new TimedEntryList();
		font = new BitmapFont(
				Gdx.files.internal("data/bairen/font/bairen.fnt"), false);
		// Linear filtering smooths the digit glyphs when they are scaled.
		font.getRegion().getTexture()
				.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		setSize(205, 51);
		this.openImage.setPosition(13, 51);
		this.betImage.setPosition(13, 51);
		this.thinkImage.setPosition(13, 51);

		addActor(this.openImage);
		addActor(this.betImage);
		addActor(this.thinkImage);

		Label.LabelStyle style = new Label.LabelStyle(font, null);
		for (int i = 0; i < tensLabels.length; i++) {
			tensLabels[i] = new Label(i + "", style);
			unitsLabels[i] = new Label(i + "", style);
			tensLabels[i].setPosition(149, 12);
			unitsLabels[i].setPosition(177, 12);
			// Only the 0 labels start in view at y 12, so the window reads 00 until setCountdown
			// is called.
			if (i > 0) {
				tensLabels[i].setPosition(150, 51);
				unitsLabels[i].setPosition(177, 51);
			}

			addActor(tensLabels[i]);
			addActor(unitsLabels[i]);
		}
	}

	/**
	 * count must be 0 to 99 because its digits index the label arrays. type 1, 2 and 3 pick the
	 * think, bet and open images, and any other value leaves all three images where they stand.
	 * For count 25, tens label 2 and units label 5 move to y 12 and all other labels are parked.
	 */
	public void setCountdown(int count, int type) {
		remaining = 0;
		// Clearing actions first stops any slide still running from act. A moveTo without a
		// duration takes effect on the next act.
		for (int i = 0; i < tensLabels.length; i++) {
			tensLabels[i].clearActions();
			unitsLabels[i].clearActions();
			tensLabels[i].addAction(Actions.moveTo(150, 51));
			unitsLabels[i].addAction(Actions.moveTo(177, 51));
		}

		remaining = count;
		int tens = 0;
		int units = 0;
		// A one-digit count leaves tens at 0, so 7 shows as 07.
		String text = String.valueOf(remaining);
		if (text.length() == 2) {
			tens = Integer.parseInt(text.substring(0, 1));
			units = Integer.parseInt(text.substring(1));
		} else {
			units = Integer.parseInt(text.substring(0));
		}
		tensLabels[tens].addAction(Actions.moveTo(149, 12));
		unitsLabels[units].addAction(Actions.moveTo(177, 12));
		unitsValue = units;
		tensValue = tens;

		thinkImage.clearActions();
		betImage.clearActions();
		openImage.clearActions();

		switch (type) {
		case 1:
			thinkImage.addAction(Actions.moveTo(13, 10, 0.2f));
			betImage.addAction(Actions.moveTo(13, 51));
			openImage.addAction(Actions.moveTo(13, 51));
			Gdx.app.log("TimerActor", "thinkTime");
			break;
		case 2:
			betImage.addAction(Actions.moveTo(13, 10, 0.2f));
			thinkImage.addAction(Actions.moveTo(13, 51));
			openImage.addAction(Actions.moveTo(13, 51));
			Gdx.app.log("TimerActor", "betTime");
			break;
		case 3:
			openImage.addAction(Actions.moveTo(13, 10, 0.2f));
			thinkImage.addAction(Actions.moveTo(13, 51));
			betImage.addAction(Actions.moveTo(13, 51));
			Gdx.app.log("TimerActor", "openTime");
			break;
		default:
			break;
		}
	}

	@Override
	public void act(float delta) {
		// Resetting to zero instead of subtracting one second drops any time past the full second.
		elapsed += delta;
		if (elapsed >= 1.0f) {
			elapsed = 0f;
			// At zero the countdown stops and the labels stay as they are.
			if (remaining > 0) {
				remaining--;
				int newTens = 0;
				int newUnits = 0;
				// Example: remaining 10 becomes 9, and text "9" has one digit, so newTens is 0.
				// Tens label 1 slides out and 0 slides in, while units label 0 slides out and 9
				// slides in, each over 0.1 s.
				String text = String.valueOf(remaining);
				if (text.length() == 2) {
					newTens = Integer.parseInt(text.substring(0, 1));
					newUnits = Integer.parseInt(text.substring(1));
				} else {
					newUnits = Integer.parseInt(text.substring(0));
				}
				if (tensValue != newTens) {
					tensLabels[tensValue].addAction(Actions
							.moveTo(149, -51, 0.1f));
					tensLabels[newTens].addAction(Actions.moveTo(149, 12, 0.1f));
				}
				unitsLabels[unitsValue]
						.addAction(Actions.moveTo(177, -51, 0.1f));
				unitsLabels[newUnits].addAction(Actions.moveTo(177, 12, 0.1f));
				// The outgoing indices are saved for the TimerResetTask queued next, which parks
				// them after its delay. A later tick overwrites them.
				previousTens = tensValue;
				previousUnits = unitsValue;
				tensValue = newTens;
				unitsValue = newUnits;
				scheduler.add(new TimerResetTask(this));
			}
		}
		// The scheduler runs every frame, not only on ticks, so queued reset tasks count down with
		// frame time.
		scheduler.update(delta);
		super.act(delta);
	}

	@Override
	public void dispose() {
		// Disposes the default title font created in the constructor as well as the digit font.
		getStyle().titleFont.dispose();
		font.dispose();
	}
}
