/*
 * Runs the login screen: it builds an 800x480 stage with a sliding header of status labels, a row
 * of five image buttons and several panels, then reacts to both touches and socket traffic. Button
 * listeners in this package reach back into its package-private fields to emit requests or raise
 * panels. Each frame, render drains the shared GameApp.receivedData list, turning login and
 * registration replies into LoginResultAction or AccountLoadAction entries on taskQueue and
 * updating counters in GameAssets. taskQueue is then updated after the drain, in the same frame.
 */
package in.dalvino.hpdd.screen2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.umeng.analytics.MobclickAgent;

import in.dalvino.hpdd.GameApp;
import in.dalvino.hpdd.ui.LoadingPanel;
import in.dalvino.hpdd.ui.LoginPanel;
import in.dalvino.hpdd.ui.MainMenuPanel;
import in.dalvino.hpdd.ui.RegisterPanel;
import in.dalvino.hpdd.util.GameUtils;
import in.dalvino.hpdd.util.StageAnimations;
import in.dalvino.hpdd.util.TimedEntryList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LoginScreen extends BaseScreen<GameApp> {
	/**
	 * username and password start null and are filled by restoreSavedCredentials only when a saved
	 * value is non-empty; LoginClickListener and show() read them.
	 */
	String username;
	LoadingPanel loadingOverlay;
	Label dateLabel;
	BitmapFont font;
	Group buttonGroup;
	Group header;
	Stage stage;
	TimedEntryList taskQueue;
	/**
	 * Set true in render on a type 20 reply whose second element is neither 2 nor 3.
	 */
	boolean loginSucceeded;
	Label qqLabel;
	Label statusLabel;
	/**
	 * Five x,y pairs handed to StageAnimations.animateCardsIn at construction.
	 */
	float[][] buttonPositions;
	ImageButton loginButton;
	ImageButton registerButton;
	ImageButton qqButton;
	ImageButton sinaButton;
	Label introLabel;
	Label networkLabel;
	MainMenuPanel chatPanel;
	RegisterPanel serverPanel;
	LoginPanel registerPanel;
	ImageButton serverButton;
	String password;
	Label versionLabel;

	public LoginScreen(GameApp app) {
		super(app);

		this.loginSucceeded = false;
		this.buttonPositions = new float[][] {
				new float[] { 263f, 413f }, new float[] { 605f, 374f },
				new float[] { 248f, 238f }, new float[] { 545f, 286f },
				new float[] { 415f, 350f } };
		// Runs before the logo and button images are read from GameAssets below.
		in.dalvino.hpdd.util.GameAssets.loadLoginAssets();
		this.loadingOverlay = new LoadingPanel(false, true);
		this.taskQueue = new TimedEntryList();
		// Network type and carrier name are stored in GameAssets before fontChars is built,
		// because that string and networkLabel read them back.
		in.dalvino.hpdd.util.GameAssets.networkType = GameUtils
				.getNetworkType(this.game.activity);
		in.dalvino.hpdd.util.GameAssets.carrierName = GameUtils
				.getCarrierName(this.game.activity);
		// Every position below is in these 800x480 stage units; the third argument false is
		// keepAspectRatio in this Stage constructor.
		this.stage = new Stage(800f, 480f, false);
		this.stage.addActor(this.loadingOverlay);
		this.header = new Group();
		this.stage.addActor(this.header);
		// An instant move that parks the header one screen height up, off the top; show() slides
		// it to y 0 over 0.5.
		this.header.addAction(Actions.moveTo(0f, 480f));
		Image logo = new Image(
				in.dalvino.hpdd.util.GameAssets.themeLogoTexture);
		// Top-right corner: a 200x100 logo would sit at x 600, y 380.
		logo.setPosition(800f - logo.getWidth(), 480f - logo.getHeight());
		this.header.addActor(logo);
		this.chatPanel = new MainMenuPanel(app, false, null);
		// chatPanel also starts at y 480, out of view.
		this.chatPanel.addAction(Actions.moveTo(0f, 480f));
		this.registerPanel = new LoginPanel(this.game, this.loadingOverlay);
		this.serverPanel = new RegisterPanel(this.game, this.loadingOverlay);
		String version = GameUtils.getVersionName(this.game.activity);
		// Every character the labels can show, so the bitmap font holds their glyphs
		String fontChars = "运营商:"
				+ in.dalvino.hpdd.util.GameAssets.carrierName
				+ " 网络:"
				+ in.dalvino.hpdd.util.GameAssets.networkType
				+ this.game.getMetaValue("DATE")
				+ this.game.getMetaValue("INTRODUCED")
				+ "任何问题请加唯一官方客服QQ: 10023789重新启动程序试正在自动帮连接服务器成功自动,请稍候...失败,请检查您的"
				+ "网络更新v登录中版本日期:Introduced by" + version;
		this.font = in.dalvino.hpdd.util.GameAssets.createBitmapFont(
				fontChars, 20);
		LabelStyle style = new LabelStyle(this.font, Color.WHITE);
		this.versionLabel = new Label("版本:" + version, style);
		this.versionLabel.setPosition(525f, 380f);
		this.statusLabel = new Label("正在连接服务器,请稍候...", style);
		this.networkLabel = new Label(
				"网络:" + in.dalvino.hpdd.util.GameAssets.networkType,
				style);
		this.dateLabel = new Label("更新日期:" + this.game.getMetaValue("DATE"), style);
		this.introLabel = new Label("Introduced by "
				+ this.game.getMetaValue("INTRODUCED"), style);
		this.qqLabel = new Label("唯一官方客服QQ:10023789 ", style);
		// The six labels stack 30 units apart at x 525, from versionLabel at 380 down to
		// statusLabel at 230.
		this.networkLabel.setPosition(525f, 350f);
		this.dateLabel.setPosition(525f, 320f);
		this.introLabel.setPosition(525f, 290f);
		this.qqLabel.setPosition(525f, 260f);
		this.statusLabel.setPosition(525f, 230f);
		this.qqButton = new ImageButton(new TextureRegionDrawable(
				in.dalvino.hpdd.util.GameAssets.indexQq1Region),
				new TextureRegionDrawable(
						in.dalvino.hpdd.util.GameAssets.indexQq2Region));
		this.sinaButton = new ImageButton(new TextureRegionDrawable(
				in.dalvino.hpdd.util.GameAssets.indexSina1Region),
				new TextureRegionDrawable(
						in.dalvino.hpdd.util.GameAssets.indexSina2Region));
		this.registerButton = new ImageButton(
				new TextureRegionDrawable(
						in.dalvino.hpdd.util.GameAssets.loginBtn1Region),
				new TextureRegionDrawable(
						in.dalvino.hpdd.util.GameAssets.loginBtn2Region));
		this.serverButton = new ImageButton(new TextureRegionDrawable(
				in.dalvino.hpdd.util.GameAssets.registerBtn1Region),
				new TextureRegionDrawable(
						in.dalvino.hpdd.util.GameAssets.registerBtn2Region));
		this.loginButton = new ImageButton(
				new TextureRegionDrawable(
						in.dalvino.hpdd.util.GameAssets.visitorBtnRegion),
				new TextureRegionDrawable(
						in.dalvino.hpdd.util.GameAssets.visitorBtnDownRegion));
		// Buttons sit 153 units apart on y 50, left to right qq, sina, registerButton,
		// serverButton, loginButton.
		this.registerButton.setPosition(337f, 50f);
		this.serverButton.setPosition(490f, 50f);
		this.loginButton.setPosition(643f, 50f);
		this.qqButton.setPosition(31f, 50f);
		this.sinaButton.setPosition(184f, 50f);
		this.buttonGroup = new Group();
		this.buttonGroup.addActor(this.registerButton);
		this.buttonGroup.addActor(this.serverButton);
		this.buttonGroup.addActor(this.loginButton);
		this.buttonGroup.addActor(this.qqButton);
		this.buttonGroup.addActor(this.sinaButton);
		// With the group 200 below its rest place the buttons end up at y -150, under the bottom
		// edge; show() raises the group to -40 only in its dealing branch.
		this.buttonGroup.setPosition(0f, -200f);
		this.stage.addActor(this.registerPanel);
		this.stage.addActor(this.serverPanel);
		this.header.addActor(this.statusLabel);
		this.header.addActor(this.versionLabel);
		this.header.addActor(this.networkLabel);
		this.header.addActor(this.dateLabel);
		this.header.addActor(this.introLabel);
		this.header.addActor(this.qqLabel);
		this.stage.addActor(this.buttonGroup);
		// Added last, so chatPanel draws above every earlier actor until another calls toFront.
		this.stage.addActor(this.chatPanel);
		StageAnimations.animateCardsIn(this.buttonPositions, this.stage);
		// loginButton, drawn with the visitor images, sends the login request; registerButton,
		// drawn with the login images, raises registerPanel, a LoginPanel; serverButton, drawn
		// with the register images, raises serverPanel, a RegisterPanel.
		this.loginButton.addListener(new LoginClickListener(this));
		this.registerButton.addListener(new RegisterButtonListener(this));
		this.qqButton.addListener(new QqLoginListener(this));
		this.sinaButton.addListener(new SinaLoginListener(this));
		this.serverButton.addListener(new ServerButtonListener(this));
		// Must come after registerPanel exists, since saved values are copied into it.
		this.restoreSavedCredentials();
	}

	private void enqueueServerMessage(JSONArray message, boolean fromLogin) {
		// Completes the overlay, then queues a LoginResultAction carrying the raw message and
		// whether it arrived as type 0 (true) or type 25 (false).
		this.loadingOverlay.complete();
		this.taskQueue.add(new LoginResultAction(this, message, fromLogin));
	}

	final void enqueueLoginReply(JSONArray message, boolean fromLogin) {
		// Leaves the overlay alone; the type 20 branch of render completes it just before calling.
		this.taskQueue.add(new AccountLoadAction(this, message, fromLogin));
	}

	private void restoreSavedCredentials() {
		// A stored value replaces the field and the matching registerPanel text only when
		// non-empty; an empty or missing key leaves the field as it was, so at construction it
		// stays null.
		if (!this.game.preferences.getString("username", "")
				.equals("")) {
			this.username = this.game.preferences.getString(
					"username", "");
			this.registerPanel.setUsername(this.username);
		}

		if (!this.game.preferences.getString("pwd", "").equals("")) {
			this.password = this.game.preferences.getString("pwd",
					"");
			this.registerPanel.setPassword(this.password);
		}
	}

	public final void showConnectError() {
		this.statusLabel.setText("连接失败,请检查您的网络");
	}

	public final void sendLoginRequest(String name, String pwd) {
		// Same wire format as the named login in LoginClickListener, but the overlay is shown
		// through showTitle.
		this.loadingOverlay.showTitle();
		this.game.socket.emit("[0," + JSONObject.quote(name) + ","
				+ JSONObject.quote(pwd) + ",0.7]");
	}

	public final void onConnected() {
		// Not acted on here: the AutoLoginAction sits on taskQueue, which render advances each
		// frame.
		this.taskQueue.add(new AutoLoginAction(this));
	}

	public final void showConnecting() {
		this.statusLabel.setText("正在连接服务器,请稍候...");
	}

	@Override
	public final void dispose() {
		// Disposes the panels and the font this screen created before clearing and disposing the
		// stage, then drops the app's loginScreen reference.
		this.loadingOverlay.dispose();
		this.registerPanel.dispose();
		this.serverPanel.disposeFont();
		this.chatPanel.dispose();
		this.font.dispose();
		this.stage.clear();
		this.stage.dispose();
		this.game.loginScreen = null;
		System.gc();
		super.dispose();
	}

	@Override
	public final void hide() {
		super.hide();
	}

	@Override
	public final void pause() {
		super.pause();
	}

	@Override
	public final void render(float delta) {
		// 16384 is GL_COLOR_BUFFER_BIT, so only the color buffer is cleared.
		Gdx.gl.glClear(16384);
		// Actors advance by the graphics delta, while taskQueue below uses the delta argument.
		this.stage.act(Gdx.graphics.getDeltaTime());
		this.stage.draw();
		// 4 is the libGDX Keys.BACK code; the exit prompt is requested on every frame the key
		// stays down.
		if (Gdx.input.isKeyPressed(4)) {
			this.chatPanel.showMessage("您是否真的要退出游戏吗？", 1);
		}

		// Handle the server messages queued since the last frame
		for (int index = 0; index < in.dalvino.hpdd.GameApp.receivedData.size(); index++) {
			try {
				JSONArray message = in.dalvino.hpdd.GameApp.receivedData.get(index);
				// A null entry is skipped but left in the list.
				if (message == null) {
					continue;
				}

				try {
					// A probe only; an entry whose first element is not an int is dropped.
					message.getInt(0);
				} catch (Exception e) {
					// Removing shifts later entries down one place; stepping index back makes the
					// loop's increment land on the entry that moved into this slot, and every
					// handled case below repeats this.
					in.dalvino.hpdd.GameApp.receivedData.remove(index);
					--index;
					continue;
				}

				switch (message.getInt(0)) {
				case 0: {
					in.dalvino.hpdd.GameApp.receivedData.remove(index);
					--index;
					// Types 0 and 25 differ only in the fromLogin flag passed on.
					this.enqueueServerMessage(message, true);
					continue;
				}
				case 19: {
					in.dalvino.hpdd.GameApp.receivedData.remove(index);
					--index;
					// Example: [19,3,500] gives slot 2 and stores 500 in scoreCounts[2]; a slot
					// outside the array is ignored, and the entry is still removed.
					int slot = message.getInt(1) - 1;
					if ((slot >= 0)
							&& (slot < in.dalvino.hpdd.util.GameAssets.scoreCounts.length)) {
						in.dalvino.hpdd.util.GameAssets.scoreCounts[slot] = message
								.getInt(2);
					}
					continue;
				}
				case 20: {
					in.dalvino.hpdd.GameApp.receivedData.remove(index);
					--index;
					try {
						// A second element of 3 or 2 resets the overlay and shows an error through
						// game.showMessage; any other value counts as success.
						if (message.getInt(1) == 3) {
							this.loadingOverlay.reset();
							this.game.showMessage("注册失败");
							continue;
						}

						if (message.getInt(1) == 2) {
							this.loadingOverlay.reset();
							this.game.showMessage("用户名已存在");
							continue;
						}

						// On success the flag is set and analytics events are logged, including
						// the start of the "onlinetime" timed event, before the overlay completes
						// and an AccountLoadAction is queued.
						this.loginSucceeded = true;
						MobclickAgent.onEvent(
								this.game.activity, "reg");
						MobclickAgent.onEventBegin(
								this.game.activity, "onlinetime");
						MobclickAgent.onEvent(this.game.activity,
								"login");
						this.loadingOverlay.complete();
						this.enqueueLoginReply(message, true);
					} catch (Exception e) {
						// Any exception here, such as a missing second element, is printed and the
						// entry stays removed.
						e.printStackTrace();
					}
					continue;
				}
				case 25: {
					in.dalvino.hpdd.GameApp.receivedData.remove(index);
					--index;
					this.enqueueServerMessage(message, false);
					continue;
				}
				case 27: {
					in.dalvino.hpdd.GameApp.receivedData.remove(index);
					--index;
					in.dalvino.hpdd.util.GameAssets.onlineCount = message
							.getInt(1);
					continue;
				}
				case 46: {
					// Types 46 and 47 set the GameAssets huoPing flags and time but break instead
					// of removing, so the entry stays in the list and every later frame on this
					// screen applies it again.
					in.dalvino.hpdd.util.GameAssets.huoPingStarted = false;
					in.dalvino.hpdd.util.GameAssets.huoPingSignedUp = false;
					in.dalvino.hpdd.util.GameAssets.huoPingTime = message
							.getDouble(1);
					break;
				}
				case 47: {
					in.dalvino.hpdd.util.GameAssets.huoPingSignedUp = false;
					in.dalvino.hpdd.util.GameAssets.huoPingStarted = true;
					in.dalvino.hpdd.util.GameAssets.huoPingTime = message
							.getDouble(1);
					break;
				}
				default: {
					// Any other type is discarded unread.
					in.dalvino.hpdd.GameApp.receivedData.remove(index);
					--index;
					break;
				}
				}
			} catch (JSONException e) {
				// Caught per entry, so one malformed message does not stop the loop over the rest.
				e.printStackTrace();
			}
		}

		// Runs after the drain, so actions queued during this frame's drain are already in the
		// queue it updates.
		this.taskQueue.update(delta);
		super.render(delta);
	}

	@Override
	public final void resize(int width, int height) {
		super.resize(width, height);
	}

	@Override
	public final void resume() {
		super.resume();
	}

	@Override
	public final void show() {
		// Slides the header from the y 480 set in the constructor down to 0 over 0.5.
		this.header.addAction(Actions.moveTo(0f, 0f, 0.5f));
		this.loadingOverlay.reset();
		if (in.dalvino.hpdd.util.GameSettings.compareMode) {
			// compareMode is cleared before use, so the automatic login fires once each time the
			// flag is set; saved credentials are reread first so the latest stored values are
			// sent.
			in.dalvino.hpdd.util.GameSettings.compareMode = false;
			this.restoreSavedCredentials();
			this.statusLabel.setText("正在帮您自动登录中,请稍候...");
			this.game.socket.emit("[0,"
					+ JSONObject.quote(this.username) + ","
					+ JSONObject.quote(this.password) + ",0.7]");
		} else if (in.dalvino.hpdd.util.GameSettings.dealing) {
			// The status label fades out and the button group rises from -200 to -40, bringing the
			// buttons to y 10.
			this.statusLabel.addAction(Actions.alpha(0f, 0.2f));
			this.buttonGroup.addAction(Actions.moveTo(0f, -40f, 0.5f));
		}

		// The stage must be the input processor for the button listeners to receive touches.
		Gdx.input.setInputProcessor(this.stage);
		super.show();
	}
}
