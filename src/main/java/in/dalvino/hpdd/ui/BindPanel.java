/*
 * Builds a modal panel on the 800×480 stage where a guest player binds a permanent account. The
 * panel has three tab icons, an account form, QQ and Sina buttons and a close button. Listener
 * objects attached at the end of the constructor receive the panel itself and work on its
 * package-visible fields and flags. submit() checks those flags in a fixed order and emits message
 * 206 over the game socket. The server's answers come back through setAccountAvailable (204) and
 * onBindResult (206). A successful bind copies the guest's records, saves the new credentials,
 * sends a logout and frees the panel's atlas and fonts.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;

import org.json.JSONObject;

import in.dalvino.hpdd.GameApp;
import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.util.GameSettings;
import in.dalvino.hpdd.util.GameUtils;
import in.dalvino.hpdd.util.Md5Util;

/*
 * 随机(游客)用户绑定账号: 三个标签页, 账号 / QQ / 新浪微博
 */
public final class BindPanel extends Group implements Disposable
{
	/**
	 * Passed to GameAssets.createBitmapFont as the font's text; every caption, hint and the
	 * placeholder "点击输入" used below is made only of characters found in this string.
	 */
	private static final String HINTS = "账号确认密码长度为6-15位该已存在不能少于两次输入的一致点击";

	GameApp screen;
	TextureAtlas atlas;
	/** 游客自己的账号, 绑定成功后它的任务记录复制到新账号 */
	String guestAccount;
	/**
	 * submit sends these values and onBindResult saves them; they start empty and are
	 * package-visible so the listeners given this panel can reach them.
	 */
	String account = "", password = "", bindCode = "";
	/**
	 * dispose frees each field's font that differs from hintFont, then hintFont itself.
	 */
	BitmapFont promptFont, hintFont;
	Image qhBindingIcon, qqBindingIcon, sinaBindingIcon;
	ImageButton qqButton, sinaButton, submitButton, closeButton;
	Group board, contentGroup;
	Label accountField, passwordField, confirmField;
	Label lengthInvalidLabel, accountExistsLabel, passwordShortLabel, passwordMismatchLabel;
	Image accountErrorIcon, accountOkIcon, passwordErrorIcon, passwordOkIcon, confirmOkIcon, confirmErrorIcon;
	/*
	 * As the field listeners set them: passwordValid = the account passed the local check, and
	 * confirmValid = the server has answered for it (204); accountAvailable = that answer; nameValid =
	 * the password is long enough; submitting = the confirm text matches it.
	 */
	boolean accountAvailable, passwordValid, confirmValid, nameValid, submitting;

	/**
	 * @param account the guest's account; its password is not needed here (the QQ and Sina binds
	 *            read both from GameAssets.player)
	 */
	public BindPanel(String account, String password, GameApp app)
	{
		screen = app;
		guestAccount = account;
		// The atlas belongs to this panel and is freed in dispose, so the regions taken from it
		// (board, tabs, wrong icons, bind button) must not be drawn after that.
		atlas = new TextureAtlas(Gdx.files.internal("data/bind/pack"));
		// Full-screen black layer sized to the 800×480 stage; it is added first so it lies under
		// the board.
		Image background = new Image(GameAssets.blackBgRegion);
		background.setSize(800, 480);
		addActor(background);
		board = new Group();
		Image boardBg = new Image(atlas.findRegion("bg"));
		board.setSize(boardBg.getWidth(), boardBg.getHeight());
		// Centres the board on the stage: a 500×300 board image gives the position (150, 90).
		board.setPosition((800 - boardBg.getWidth()) / 2, (480 - boardBg.getHeight()) / 2);
		board.addActor(boardBg);
		addActor(board);

		qhBindingIcon = new Image(atlas.findRegion("qhBinding"));
		qqBindingIcon = new Image(atlas.findRegion("qqBinding"));
		sinaBindingIcon = new Image(atlas.findRegion("sinaBinding"));
		qhBindingIcon.setPosition(23, 280);
		qqBindingIcon.setPosition(188, 273);
		sinaBindingIcon.setPosition(353, 273);
		qqButton = new ImageButton(new TextureRegionDrawable(GameAssets.loginQq1Region), new TextureRegionDrawable(GameAssets.loginQq2Region));
		sinaButton = new ImageButton(new TextureRegionDrawable(GameAssets.loginSina1Region), new TextureRegionDrawable(GameAssets.loginSina2Region));
		// Both social buttons share one centred spot at y 130 and both start hidden.
		qqButton.setPosition((board.getWidth() - qqButton.getWidth()) / 2, 130);
		sinaButton.setPosition((board.getWidth() - sinaButton.getWidth()) / 2, 130);
		qqButton.setVisible(false);
		sinaButton.setVisible(false);
		closeButton = new ImageButton(new TextureRegionDrawable(GameAssets.exitRegion), new TextureRegionDrawable(GameAssets.exitDownRegion));
		// Top-right corner of the board.
		closeButton.setPosition(board.getWidth() - closeButton.getWidth(), board.getHeight() - closeButton.getHeight());

		//账号表单
		contentGroup = new Group();
		hintFont = GameAssets.createBitmapFont(HINTS, 20);
		LabelStyle captionStyle = new LabelStyle(hintFont, Color.WHITE);
		LabelStyle hintStyle = new LabelStyle(hintFont, Color.RED);
		// The field listeners each rebuild promptFont for their own field; until then the fields
		// use the hint font.
		LabelStyle fieldStyle = new LabelStyle(hintFont, Color.GRAY);
		// Captions step down 55 pixels from y 220 to give 220, 165 and 110. The fields, icons and
		// hints below use the same heights, so each row lines up.
		String[] captions = { "账号", "密码", "确认密码" };
		for (int i = 0; i < captions.length; i++)
		{
			Label caption = new Label(captions[i], captionStyle);
			caption.setPosition(40, 220 - 55 * i);
			contentGroup.addActor(caption);
		}
		// Each row keeps the same x positions: the field at 150 (200 wide, ending at 350), the
		// icon at 360 and the hint at 395.
		accountField = newField(fieldStyle, 220);
		passwordField = newField(fieldStyle, 165);
		confirmField = newField(fieldStyle, 110);
		// Each row gets an ok icon and a wrong icon at the same spot, both hidden;
		// setAccountAvailable shows exactly one of the account pair at a time.
		accountOkIcon = newIcon(GameAssets.yesRegion, 220);
		accountErrorIcon = newIcon(atlas.findRegion("wrong"), 220);
		passwordOkIcon = newIcon(GameAssets.yesRegion, 165);
		passwordErrorIcon = newIcon(atlas.findRegion("wrong"), 165);
		confirmOkIcon = newIcon(GameAssets.yesRegion, 110);
		confirmErrorIcon = newIcon(atlas.findRegion("wrong"), 110);
		// Both account hints share the spot at y 220; setAccountAvailable toggles only
		// accountExistsLabel.
		lengthInvalidLabel = newHint("账号长度为6-15位", hintStyle, 220);
		accountExistsLabel = newHint("该账号已存在", hintStyle, 220);
		passwordShortLabel = newHint("密码长度不能少于6位", hintStyle, 165);
		passwordMismatchLabel = newHint("两次输入的密码不一致", hintStyle, 110);
		submitButton = new ImageButton(new TextureRegionDrawable(atlas.findRegion("bind1")), new TextureRegionDrawable(atlas.findRegion("bind2")));
		submitButton.setPosition((board.getWidth() - submitButton.getWidth()) / 2, 30);
		contentGroup.addActor(submitButton);

		// The adding order sets both the drawing order and the touch order. The form sits under
		// the social buttons and the tab icons, and the close button is added last, so it is on
		// top.
		board.addActor(contentGroup);
		board.addActor(qqButton);
		board.addActor(sinaButton);
		board.addActor(qhBindingIcon);
		board.addActor(qqBindingIcon);
		board.addActor(sinaBindingIcon);
		board.addActor(closeButton);

		// Every listener gets this panel rather than one actor, so it can read and set any of the
		// fields and flags above.
		qhBindingIcon.addListener(new TabOneListener(this));
		qqBindingIcon.addListener(new TabTwoListener(this));
		sinaBindingIcon.addListener(new TabThreeListener(this));
		qqButton.addListener(new QqLoginListener2(this));
		sinaButton.addListener(new WeiboLoginListener(this));
		accountField.addListener(new AccountInputListener(this));
		passwordField.addListener(new PasswordInputListener(this));
		confirmField.addListener(new ConfirmPasswordInputListener(this));
		submitButton.addListener(new BindSubmitListener(this));
		closeButton.addListener(new ClosePanelListener(this));
	}

	/**
	 * Adds a 200×35 placeholder label at x 150 and the given row height to contentGroup, so
	 * contentGroup must exist before this is called.
	 */
	private Label newField(LabelStyle style, float y)
	{
		Label field = new Label("点击输入", style);
		field.setSize(200, 35);
		field.setPosition(150, y);
		contentGroup.addActor(field);
		return field;
	}

	/**
	 * Places a hidden icon at x 360 on the given row, inside contentGroup.
	 */
	private Image newIcon(TextureRegion region, float y)
	{
		Image icon = new Image(region);
		icon.setPosition(360, y);
		icon.setVisible(false);
		contentGroup.addActor(icon);
		return icon;
	}

	/**
	 * Places a hidden red hint at x 395 on the given row, inside contentGroup.
	 */
	private Label newHint(String text, LabelStyle style, float y)
	{
		Label hint = new Label(text, style);
		hint.setPosition(395, y);
		hint.setVisible(false);
		contentGroup.addActor(hint);
		return hint;
	}

	public static boolean isChineseOnly(String text)
	{
		// True only if every character is in U+4E00–U+9FA5. The + makes an empty string false, and
		// a null text throws NullPointerException.
		return text.matches("[\\u4e00-\\u9fa5]+");
	}

	/**
	 * Server 204: the answer for the last account sent as "[204,account]"; "false" means it is
	 * taken.
	 */
	public final void setAccountAvailable(String result)
	{
		// Marks that a server answer has arrived, which submit requires. Any result other than
		// exactly "false" counts as available. "false" shows the exists hint and the wrong icon
		// and hides the ok icon, while "true" does the reverse. A null result throws after
		// confirmValid is already set.
		confirmValid = true;
		accountAvailable = !result.equals("false");
		accountExistsLabel.setVisible(!accountAvailable);
		accountOkIcon.setVisible(accountAvailable);
		accountErrorIcon.setVisible(!accountAvailable);
	}

	/**
	 * Sends "[206,account,md5 password]" once the three fields are valid.
	 */
	final void submit()
	{
		// The checks run in this order, so the first failing group picks the message: the account
		// first, then the password length, then the confirmation. The password goes out as a
		// lowercase MD5 hex string, and both values pass through JSONObject.quote so quotes and
		// backslashes are escaped; for account abc the message starts with [206,"abc",.
		if (!passwordValid || !confirmValid || !accountAvailable)
			screen.showMessage("请输入可用的账号");
		else if (!nameValid)
			screen.showMessage("密码长度不能少于6位");
		else if (!submitting)
			screen.showMessage("两次输入的密码不一致");
		else
			screen.socket.emit("[206," + JSONObject.quote(account) + ","
					+ JSONObject.quote(Md5Util.md5(password).toLowerCase()) + "]");
	}

	/**
	 * Server 206: "false" is a failed bind. Otherwise the guest's records go to the new account,
	 * whose credentials are saved, and "[29]" logs out so the login screen logs in with them.
	 */
	public final void onBindResult(String result)
	{
		// Only the exact string "false" counts as a failure; the panel then stays open so the
		// player can try again.
		if (result.equals("false"))
		{
			screen.showMessage("绑定失败");
			return;
		}
		// The guest's records are copied before the new credentials are saved; the saved password
		// is the same lowercase MD5 that submit sent.
		GameUtils.copyPreferences(guestAccount, account);
		GameUtils.saveCredentials(screen.preferences, account, Md5Util.md5(password).toLowerCase());
		GameSettings.compareMode = true;
		screen.showMessage("绑定成功!正在为您重新登录！请稍后...");
		// Requests logout. The panel is then removed from its parent before dispose frees the
		// atlas and the fonts its actors draw with, so the stage never draws freed textures.
		screen.socket.emit("[29]");
		remove();
		dispose();
	}

	@Override
	public final void dispose()
	{
		// Frees the atlas, then each field font that is not hintFont, and then hintFont itself. A
		// field still using hintFont is skipped, so that font is not freed twice.
		if (atlas != null)
			atlas.dispose();
		for (Label field : new Label[] { accountField, passwordField, confirmField })
			if (field.getStyle().font != hintFont)
				field.getStyle().font.dispose();
		if (hintFont != null)
			hintFont.dispose();
	}
}
