/*
 * Loading overlay on an 800-wide layout: a theme icon, a centered text label and a progress bar
 * whose fill is its horizontal scale. setMessage or showTitle puts text up, and show sets started.
 * Once started, act adds 0.1 per elapsed second up to about 0.9. complete fills the bar and queues
 * a delayed HideLabelRunnable, and reset pushes the panel back to its idle state.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Disposable;
import in.dalvino.hpdd.util.GameAssets;

public final class LoadingPanel extends Group implements Disposable {
	BitmapFont messageFont;
	float progress;
	private Image icon;
	private Image bar;
	/**
	 * Seconds since the last 0.1 step; it is set to zero at each step, so any time beyond one
	 * second is dropped.
	 */
	float elapsed;
	Image barBg;
	BitmapFont titleFont;
	Label messageLabel;
	boolean started;
	boolean persistent;
	Label titleLabel;

	public LoadingPanel() {
		progress = 0.0f;
		elapsed = 0.0f;
		started = false;
	}

	public LoadingPanel(boolean hasIcon, boolean keepAlive) {
		progress = 0.0f;
		elapsed = 0.0f;
		started = false;
		persistent = keepAlive;
		icon = new Image(GameAssets.themeIconTexture);
		addActor(icon);
		if (hasIcon) {
			icon.addAction(Actions.alpha(0.3f));
		}
		titleFont = GameAssets.createBitmapFont("\u6b63\u5728\u767b\u5f55\u4e2d...12345", 23);
		titleLabel = new Label("\u6b63\u5728\u767b\u5f55\u4e2d...", new Label.LabelStyle(titleFont, Color.WHITE));
		barBg = new Image(GameAssets.loadingAtlas.findRegion("proBarBg"));
		bar = new Image(GameAssets.loadingAtlas.findRegion("proBar"));
		// Centers horizontally on the 800-wide layout: a 600-wide background lands at x = 100.
		barBg.setPosition((800 - barBg.getWidth()) / 2, 46);
		bar.setPosition((800 - bar.getWidth()) / 2, 43);
		bar.addAction(Actions.scaleTo(0.0f, 1.0f));
		barBg.setVisible(false);
		addActor(barBg);
		addActor(bar);
	}

	public final void show() {
		addAction(Actions.alpha(1.0f));
		toFront();
		started = true;
		if (messageLabel != null) {
			messageLabel.setVisible(true);
		}
		barBg.setVisible(true);
		setVisible(true);
	}

	public final void setMessage(String text) {
		// The previous label is removed and its font disposed first, so only one message font is
		// live at a time.
		if (messageLabel != null) {
			messageLabel.remove();
			messageLabel = null;
		}
		if (messageFont != null) {
			messageFont.dispose();
		}
		messageFont = GameAssets.createBitmapFont(text + "012345\u4e2d", 23);
		(messageLabel = new Label(text, new Label.LabelStyle(messageFont, Color.WHITE))).setPosition((800 - messageLabel.getWidth()) / 2, 45);
		addActor(messageLabel);
	}

	@Override
	public final void act(float delta) {
		// advance the bar by a tenth each second, stopping short of full
		if (started) {
			elapsed += delta;
			// The bar's scale trails progress by a 0.5 s animation; with the 0.9 cap the bar holds
			// near nine tenths until complete is called.
			if (elapsed >= 1.0f && progress < 0.9) {
				elapsed = 0.0f;
				progress = (float) (progress + 0.1);
				bar.addAction(Actions.scaleTo(progress, 1.0f, 0.5f));
			}
		}
		if (barBg != null && barBg.isVisible()) {
			toFront();
		}
		super.act(delta);
	}

	public final void showTitle() {
		if (messageLabel != null) {
			messageLabel.remove();
			messageLabel = null;
		}
		messageLabel = titleLabel;
		messageLabel.setPosition((800 - messageLabel.getWidth()) / 2, 45);
		addActor(messageLabel);
		show();
	}

	public final void reset() {
		toBack();
		elapsed = 0.0f;
		progress = 0.0f;
		started = false;
		if (bar != null) {
			bar.addAction(Actions.scaleTo(0.0f, 1.0f));
			barBg.setVisible(false);
		}
		if (messageLabel != null) {
			messageLabel.setVisible(false);
		}
		toBack();
		if (!persistent) {
			addAction(Actions.alpha(0.3f));
		}
	}

	public final void complete() {
		started = false;
		bar.addAction(Actions.scaleTo(1.0f, 1.0f, 0.5f));
		// started is cleared first so act cannot animate the bar back down to progress while it
		// fills; the runnable fires one second later.
		barBg.addAction(Actions.delay(1.0f, Actions.run(new HideLabelRunnable(this))));
	}

	@Override
	public final void dispose() {
		if (messageFont != null) {
			messageFont.dispose();
		}
		if (titleFont != null) {
			titleFont.dispose();
		}
	}
}
