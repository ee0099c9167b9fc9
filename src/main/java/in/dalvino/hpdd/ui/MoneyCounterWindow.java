/*
 * Builds an animated digit counter for a non-negative amount. The constructor stacks the frames of
 * digitFrames into one 30-pixel-wide strip texture. Each decimal digit gets its own Image of the
 * whole strip, moved down by the summed heights of the frames before its digit. dispose releases
 * the strip texture and the style font made in the constructor.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle;
import com.badlogic.gdx.utils.Disposable;

public final class MoneyCounterWindow extends Window implements Disposable {

	/**
	 * Each row holds the x, y, width and height of a frame in the source image; row 10 is used for
	 * digit 0 and repeats row 0.
	 */
	int[][] digitFrames = { { 108, 0, 24, 31 }, { 200, 0, 14, 30 }, { 178, 0, 22, 30 }, { 87, 0, 21, 31 },
			{ 154, 0, 24, 30 }, { 66, 0, 21, 31 }, { 44, 0, 22, 31 }, { 132, 0, 22, 30 }, { 22, 0, 22, 31 },
			{ 0, 0, 22, 31 }, { 108, 0, 24, 31 }, };

	Texture digitTexture;
	Marker screen;
	private TextureRegion digitRegion;

	private Image[] digitImages;

	private int amount;

	private final float digitHeight = 31;

	public MoneyCounterWindow(int amount) {
		super("", new WindowStyle(new BitmapFont(), Color.BLACK, null));
		Pixmap src = new Pixmap(Gdx.files.internal("data/imgMoneyUp.png")), dst = new Pixmap(512, 512,
				Format.RGBA8888);
		int y = 0;
		// Frames are drawn from the last row to the first, each centred in a 30-pixel column; with
		// these rows y ends at 337.
		for (int i = digitFrames.length - 1; i >= 0; i--) {
			dst.drawPixmap(src, (30 - digitFrames[i][2]) / 2, y, digitFrames[i][0], digitFrames[i][1], digitFrames[i][2],
					digitFrames[i][3]);
			y += digitFrames[i][3];
		}
		this.digitTexture = new Texture(dst);
		dst.dispose();
		src.dispose();
		this.digitTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		this.digitRegion = new TextureRegion(digitTexture, 30, y);

		this.amount = amount;
		String str = this.amount + "";
		this.digitImages = new Image[str.length()];
		Image image;
		int digit;
		for (int i = 0; i < this.digitImages.length; i++) {
			image = new Image(this.digitRegion);
			this.digitImages[i] = image;
			image.setX(i * 30);
			// Each character is parsed as one digit, so the amount must not be negative.
			digit = Integer.parseInt(new StringBuilder().append(str.charAt(i)).toString());
			// zero is drawn with the last frame
			if (digit == 0) {
				digit = 10;
			}
			if (i == 0) {
				// Durations shrink to the right as (length - i) * 0.2 s. For 305 the targets are
				// -91, -306 and -152 over 0.6, 0.4 and 0.2 s, so the first digit, which carries
				// the CallbackRunner, finishes last.
				image.addAction(Actions.sequence(
						Actions.moveTo(image.getX(), 0 - this.sumHeightsUpTo(digit), (this.digitImages.length - i)
								* 0.2f), Actions.run(new CallbackRunner(this))));
			} else {
				image.addAction(Actions.moveTo(image.getX(), 0 - this.sumHeightsUpTo(digit),
						(this.digitImages.length - i) * 0.2f));
			}
		}

		// Width is the last image's x plus its width; for three digits that is 60 + 30 = 90.
		this.setWidth(this.digitImages[this.digitImages.length - 1].getX()
				+ this.digitImages[this.digitImages.length - 1].getWidth());
		this.setHeight(digitHeight);
		this.addDigitActors();
	}

	private int sumHeightsUpTo(int n) {
		int height = 0;
		for (int i = 0; i < n; i++) {
			height += digitFrames[i][3];
		}
		return height;
	}

	private void addDigitActors() {
		for (int i = 0; i < this.digitImages.length; i++) {
			this.addActor(this.digitImages[i]);
		}
	}

	static void onCountFinished(MoneyCounterWindow window) {
		if (window.screen != null) {
			Marker marker = window.screen;
		}
	}

	@Override
	public final void dispose() {
		if (digitTexture != null) {
			digitTexture.dispose();
		}
		getStyle().titleFont.dispose();
		System.gc();
	}
}
