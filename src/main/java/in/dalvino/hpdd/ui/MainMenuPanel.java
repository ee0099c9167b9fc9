/*
 * Builds the main menu dialog as a scene2d group over an 800x480 black backdrop: a centered panel,
 * OK and cancel buttons, and shop, task, bonus and ranking buttons, with the panel and buttons
 * drawn from one texture atlas. Each button's listener holds this panel and reads its
 * package-private fields (loggedIn, mode, game, handler) directly. showMessage sets the text and
 * mode and brings the panel back on screen, and the OK listener then acts on that mode. dispose
 * frees the atlas and the current message font.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Disposable;

import in.dalvino.hpdd.GameApp;
import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.util.StageAnimations;
import in.dalvino.hpdd.screen2.GameCenterScreen;

public final class MainMenuPanel extends Group implements Disposable {
	/**
	 * Gates the shop, task, bonus and ranking listeners; when false they show the not-logged-in
	 * message instead of opening anything.
	 */
	boolean loggedIn;
	/**
	 * Created once so showMessage can remove and re-add the same instance on the OK button.
	 */
	ClickListener okListener;
	GameCenterScreen handler;
	GameApp game;
	TextureAtlas atlas;
	Image backdrop;
	Image panel;
	ImageButton okButton;
	ImageButton cancelButton;
	ImageButton shopButton;
	ImageButton taskButton;
	ImageButton bonusButton;
	ImageButton rankingButton;
	/**
	 * Set by showMessage and read by MenuActionListener when OK is released: values 1 to 4 pick an
	 * action, and any other value only hides the panel.
	 */
	int mode;
	Label messageLabel;
	BitmapFont messageFont;

	public MainMenuPanel(GameApp gameApp,
			boolean isLoggedIn, GameCenterScreen centerScreen) {
		this.loggedIn = false;
		this.okListener = new MenuActionListener(this);
		this.handler = centerScreen;
		this.game = gameApp;
		this.loggedIn = isLoggedIn;
		// The panel owns this atlas and disposes it in dispose(); each button takes its "...1"
		// region as the up drawable and its "...2" region as the down drawable.
		this.atlas = new TextureAtlas(Gdx.files
				.internal("data/gameTips/pack"));
		this.backdrop = new Image(GameAssets.blackBgRegion);
		this.backdrop.setSize(800.0F, 480.0F);
		this.panel = new Image(this.atlas.findRegion("bg"));
		this.okButton = new ImageButton(
				StageAnimations.newDrawable(this.atlas.findRegion("ok1")),
				StageAnimations.newDrawable(this.atlas.findRegion("ok2")));
		this.cancelButton = new ImageButton(
				StageAnimations.newDrawable(this.atlas.findRegion("cancel1")),
				StageAnimations.newDrawable(this.atlas.findRegion("cancel2")));
		this.shopButton = new ImageButton(
				StageAnimations.newDrawable(this.atlas.findRegion("shop1")),
				StageAnimations.newDrawable(this.atlas.findRegion("shop2")));
		this.taskButton = new ImageButton(
				StageAnimations.newDrawable(this.atlas.findRegion("task1")),
				StageAnimations.newDrawable(this.atlas.findRegion("task2")));
		this.bonusButton = new ImageButton(
				StageAnimations.newDrawable(this.atlas.findRegion("jj1")),
				StageAnimations.newDrawable(this.atlas.findRegion("jj2")));
		this.rankingButton = new ImageButton(
				StageAnimations.newDrawable(this.atlas.findRegion("ranking1")),
				StageAnimations.newDrawable(this.atlas.findRegion("ranking2")));

		// Centers the panel in the 800x480 area; a 400x300 panel, for example, lands at (200, 90).
		this.panel.setPosition((800.0F - this.panel.getWidth()) / 2.0F,
				(480.0F - this.panel.getHeight()) / 2.0F);
		this.okButton.setPosition(430.0F, 250.0F);
		this.cancelButton.setPosition(260.0F, 250.0F);
		this.shopButton.setPosition(260.0F, 130.0F);
		this.taskButton.setPosition(335.0F, 130.0F);
		this.bonusButton.setPosition(410.0F, 130.0F);
		this.rankingButton.setPosition(485.0F, 130.0F);

		addActor(this.backdrop);
		addActor(this.panel);
		addActor(this.okButton);
		addActor(this.cancelButton);
		addActor(this.shopButton);
		addActor(this.taskButton);
		addActor(this.bonusButton);
		addActor(this.taskButton);
		addActor(this.rankingButton);

		// The OK button gets no listener here; showMessage attaches okListener.
		this.cancelButton.addListener(new HideDialogListener(this));
		this.shopButton.addListener(new ShopClickListener(this));
		this.bonusButton.addListener(new BonusClickListener(this));
		this.taskButton.addListener(new TaskClickListener(this));
		this.rankingButton.addListener(new RankingClickListener(this));

		// The origin is the screen center, so the listeners' scaleTo(0, 0) actions shrink the
		// whole menu toward the middle.
		setOrigin(400.0F, 240.0F);
	}

	public final void showMessage(String message, int newMode) {
		this.mode = newMode;
		// Each call builds a new label and font, so the previous ones are removed and disposed
		// first; this keeps one message on screen and frees the old font.
		if (this.messageLabel != null) {
			this.messageLabel.remove();
		}
		if (this.messageFont != null) {
			this.messageFont.dispose();
			this.messageFont = null;
		}
		this.messageFont = GameAssets.createBitmapFont(
				String.valueOf(message) + "qihang", 25);
		this.messageLabel = new Label(message, new LabelStyle(
				this.messageFont, Color.WHITE));
		this.messageLabel.setHeight(50.0F);
		// A label whose text would be wider than 350 is clamped to 350 and wrapped onto more
		// lines; a 500-wide text becomes 350 wide and is placed at x = (800 - 350) / 2 + 5 = 230.
		if (this.messageLabel.getWidth() > 350.0F) {
			this.messageLabel.setWidth(350.0F);
			this.messageLabel.setWrap(true);
		}
		this.messageLabel.setPosition(
				(800.0F - this.messageLabel.getWidth()) / 2.0F + 5.0F, 310.0F);
		addActor(this.messageLabel);
		// Slides the panel back and undoes any scaleTo(0, 0) left by a button listener, so the
		// same panel can be shown again after being dismissed.
		StageAnimations.moveToOrigin(this);
		setScale(1.0F);
		// Removing before adding keeps okListener attached only once, however many times
		// showMessage is called.
		this.okButton.removeListener(this.okListener);
		this.okButton.addListener(this.okListener);
		setZIndex(80);
	}

	public final void act(float delta) {
		// Raising the panel every frame keeps it above siblings added to the parent later.
		toFront();
		super.act(delta);
	}

	public final void dispose() {
		// Frees the atlas that backs every button drawable and the panel image, so the panel must
		// not be drawn after this.
		this.atlas.dispose();
		if (this.messageFont != null)
			this.messageFont.dispose();
	}
}
