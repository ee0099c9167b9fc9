/*
 * Builds a login panel over a full 800x480 black backdrop: a centred background image, a frame
 * image, four image buttons, and tappable username and password labels, each with its own
 * listener. The group starts scaled to zero around the screen centre, and LoginPanelCloseListener
 * shrinks it back to zero. setUsername, setPassword and InputConfirmListener write the username
 * and password fields and refresh the labels.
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
import com.badlogic.gdx.utils.Disposable;
import in.dalvino.hpdd.GameApp;
import in.dalvino.hpdd.util.GameAssets;

public final class LoginPanel extends Group implements Disposable{

	/*用户名*/
	String username = "用户名";
	/*密码*/
	String password = "密码";
	GameApp game;
	Image panel;
	Image frameImage;
	ImageButton loginButton;
	ImageButton closeButton;
	ImageButton cancelButton;
	ImageButton registerButton;
	BitmapFont font;
	/*用户名 Label*/
	Label usernameLabel;
	/*密码 Label*/
	Label passwordLabel;

	public LoginPanel(GameApp main,LoadingPanel loadingpanel) {
		Image background;
		game = main;
		// The backdrop spans the whole 800x480 area, so all of that area lies inside this group.
		background = new Image(GameAssets.blackBgRegion);
		background.setSize(800.0F, 480.0F);
		addActor(background);
		panel = new Image(GameAssets.loginBgRegion);
		frameImage = new Image(GameAssets.yesRegion);
		frameImage.setPosition(279.0F, 128.0F);

		/*继承自Group,setPosition获得这个画面的位置*/
		panel.setPosition((800.0F - (float)panel.getWidth()) / 2.0F,(480.0F - (float)panel.getHeight()) / 2.0F);

        loginButton = new ImageButton(new TextureRegionDrawable(GameAssets.login1Region),new TextureRegionDrawable(GameAssets.login2Region));
        closeButton = new ImageButton(new TextureRegionDrawable(GameAssets.close1Region),new TextureRegionDrawable(GameAssets.close2Region));
        cancelButton = new ImageButton(new TextureRegionDrawable(GameAssets.loginQq1Region),new TextureRegionDrawable(GameAssets.loginQq1Region));
        registerButton = new ImageButton(new TextureRegionDrawable(GameAssets.loginSina1Region),new TextureRegionDrawable(GameAssets.loginSina2Region));

		closeButton.setPosition(525F, 395F);
		loginButton.setPosition(240F, 150F);
		cancelButton.setPosition(420F, 60F);
		registerButton.setPosition(490F, 60F);
		addActor(panel);
		addActor(frameImage);
		addActor(loginButton);
		addActor(closeButton);
		addActor(cancelButton);
		addActor(registerButton);
		
		// The glyph list passed in includes the default texts 用户名 and 密码 that the labels show
		// first.
		font = GameAssets.createBitmapFont("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSDTUVWXYZ.@,*+-=`~:_用户名密码", 25);
		Label.LabelStyle labelstyle = new Label.LabelStyle(font, Color.WHITE);
		
		/*label用于显示用户默认 登陆标签*/
		usernameLabel = new Label("用户名", labelstyle);
		passwordLabel = new Label("密码", labelstyle);
		// The 250x50 size gives the label a tap area wider than its text.
		usernameLabel.setSize(250.0F, 50.0F);

		usernameLabel.setPosition(285.0F, 268.0F);
		passwordLabel.setPosition(285.0F,205F);
		passwordLabel.setSize(250F, 50F);
		addActor(usernameLabel);
		addActor(passwordLabel);
		closeButton.addListener(new LoginPanelCloseListener(this));
		usernameLabel.addListener(new UsernameClickListener(this,game));
		passwordLabel.addListener(new OpenPasswordListener(this,game));
		loginButton.addListener(new LoginClickListener(this, game, loadingpanel));
		cancelButton.addListener(new QqLoginListener(this));
		registerButton.addListener(new SinaLoginListener(this));
		addListener(new MenuClickListener(this,game));
		// Origin 400,240 is the centre of 800x480, so every scale action grows or shrinks the
		// panel about the screen centre.
		setOrigin(400.0F, 240.0F);
		addAction(Actions.scaleTo(0.0F, 0.0F));
	}

	public final void setUsername(String string){
		username = string;
		usernameLabel.setText(string);
		usernameLabel.setColor(Color.WHITE);
	}

	public final void setPassword(String string){
		password = string;
		// The label always shows six asterisks whatever the length; only the field keeps the real
		// text.
		passwordLabel.setText("******");
		passwordLabel.setColor(Color.WHITE);
	}

	public final void dispose()
	{
		if(font != null)
			font.dispose();
	}



}
