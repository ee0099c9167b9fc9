/*
 * Builds the register overlay over a dimmed 800x480 background: two input labels, an agreement
 * check mark that starts visible, the register and close buttons, and a ToggleListener on the
 * whole panel. The username and password fields start as the placeholder texts.
 * RegisterClickListener compares them against those texts to tell whether anything was entered,
 * and RegisterInputListener replaces them. The panel is created at scale 0 around the screen
 * centre and appears only when something scales it up; the close button scales it back to 0
 * without removing it.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import in.dalvino.hpdd.GameApp;
import in.dalvino.hpdd.util.GameAssets;

/**
 * The register overlay, twin of LoginPanel: created at scale 0 and shown by scaling it up. The
 * reply (20) is handled by the login screen.
 */
public final class RegisterPanel extends Group {

	/*用户名*/
	String username = "用户名";
	/*密码, MD5*/
	String password = "密码";
	GameApp game;
	Image checkMark;
	BitmapFont font;
	Label usernameLabel;
	Label passwordLabel;

	public RegisterPanel(GameApp main, LoadingPanel loadingpanel) {
		game = main;
		Image background = new Image(GameAssets.blackBgRegion);
		background.setSize(800.0F, 480.0F);
		addActor(background);
		Image panel = new Image(GameAssets.registerBgRegion);
		panel.setPosition((800.0F - panel.getWidth()) / 2.0F, (480.0F - panel.getHeight()) / 2.0F);
		addActor(panel);
		checkMark = new Image(GameAssets.yesRegion);
		checkMark.setPosition(279.0F, 65.0F);
		addActor(checkMark);
		ImageButton registerButton = new ImageButton(new TextureRegionDrawable(GameAssets.registerBtnRegion), new TextureRegionDrawable(GameAssets.registerBtnDownRegion));
		ImageButton closeButton = new ImageButton(new TextureRegionDrawable(GameAssets.close1Region), new TextureRegionDrawable(GameAssets.close2Region));
		registerButton.setPosition((800.0F - registerButton.getWidth()) / 2.0F, 100F);
		closeButton.setPosition(525F, 395F);
		addActor(registerButton);
		addActor(closeButton);

		// The same glyph set as LoginPanel's.
		font = GameAssets.createBitmapFont("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSDTUVWXYZ.@,*+-=`~:_用户名密码", 25);
		Label.LabelStyle labelstyle = new Label.LabelStyle(font, Color.WHITE);
		usernameLabel = new Label("用户名", labelstyle);
		passwordLabel = new Label("密码", labelstyle);
		usernameLabel.setSize(250.0F, 50.0F);
		passwordLabel.setSize(250.0F, 50.0F);
		usernameLabel.setPosition(285.0F, 268.0F);
		passwordLabel.setPosition(285.0F, 205F);
		addActor(usernameLabel);
		addActor(passwordLabel);
		// The same listener class serves both labels; the boolean picks the prompt, the length
		// limit and whether the value is hashed.
		usernameLabel.addListener(new RegisterInputListener(this, false));
		passwordLabel.addListener(new RegisterInputListener(this, true));
		registerButton.addListener(new RegisterClickListener(this, loadingpanel));
		closeButton.addListener(new RegisterCloseListener(this));
		addListener(new ToggleListener(this, game));
		// The origin is the centre of the 800x480 screen, so the scale actions grow and shrink the
		// panel around the middle.
		setOrigin(400.0F, 240.0F);
		// A scale action with no duration hides the panel on its first act; it stays hidden until
		// it is scaled up.
		addAction(Actions.scaleTo(0.0F, 0.0F));
	}

	/**
	 * Frees the font built in the constructor. The labels draw with it, so call this only once the
	 * panel is no longer drawn.
	 */
	public final void disposeFont() {
		if (font != null)
			font.dispose();
	}
}
