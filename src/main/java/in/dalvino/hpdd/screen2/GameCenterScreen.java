/*
 * Builds and runs the card-game lobby screen on an 800 by 480 libGDX stage: user info, room
 * buttons in a horizontal scroll strip, bottom action buttons, a message feed and several popups.
 * The constructor creates every actor from GameAssets regions, adds them to the stage, attaches
 * listeners and sends the first socket requests. Replies are not handled where they are sent: each
 * render call scans the shared GameApp.receivedData list, handles and removes the entries whose
 * first element it recognises, and updates labels, GameAssets and GameSettings state. Work that
 * must run later is queued on stageQueue, which is advanced after the scan. show, hide, resume and
 * dispose handle entering, leaving and tearing down the screen.
 */
package in.dalvino.hpdd.screen2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.umeng.analytics.MobclickAgent;

import in.dalvino.hpdd.GameApp;
import in.dalvino.hpdd.ui.BindPanel;
import in.dalvino.hpdd.ui.ChatPanel;
import in.dalvino.hpdd.ui.GameHud;
import in.dalvino.hpdd.ui.HelpScreen;
import in.dalvino.hpdd.ui.ImageCarousel;
import in.dalvino.hpdd.ui.LevelWidget;
import in.dalvino.hpdd.ui.LoadingPanel;
import in.dalvino.hpdd.ui.MainMenuPanel;
import in.dalvino.hpdd.ui.MessageFeed;
import in.dalvino.hpdd.ui.ProfileScreen;
import in.dalvino.hpdd.ui.ResultPanel;
import in.dalvino.hpdd.ui.RewardPopup;
import in.dalvino.hpdd.ui.SalaryPanel;
import in.dalvino.hpdd.ui.SettingsPanel;
import in.dalvino.hpdd.ui.SpreadScreen;
import in.dalvino.hpdd.ui.TiledRegionGroup;
import in.dalvino.hpdd.ui.TreasureChest;
import in.dalvino.hpdd.ui.WaterParticleActor;
import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.util.GameSettings;
import in.dalvino.hpdd.util.GameUtils;
import in.dalvino.hpdd.util.StageAnimations;
import in.dalvino.hpdd.util.TimedEntryList;
import in.dalvino.hpdd.util.UrlConfig;
import in.dalvino.hpdd.f.RoomConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Many panels (treasureChest, levelWidget, bindPanel, popupPanel, spreadScreen) are created
 * lazily, so they may be null until a matching message or action creates them; dispose and the
 * message handlers null-check them.
 */
public final class GameCenterScreen extends BaseScreen<GameApp> {
	TiledRegionGroup  topBar;
	GameHud          sidebar;
	MainMenuPanel           dialog;
	LoadingPanel           overlay;
	Image                  badgeLeft;
	Image                 badgeRight;
	Image                   badgeMid;
	Image                badgeCenter;
	ImageButton          roomButton1;
	ImageButton          roomButton2;
	ImageButton          roomButton4;
	/**
	 * Replaced each time a code-44 entry arrives; the previous widget is disposed and removed
	 * first.
	 */
	LevelWidget            levelWidget;
	Image                       crown;
	ImageButton             backButton;
	BitmapFont             smallFont;
	BitmapFont              goldFont;
	Label                 nameLabel;
	Label                 goldLabel;
	ImageCarousel          vipRoom;
	/**
	 * Created by the first code-42 entry and then reused; later 41 and 42 entries update it in
	 * place.
	 */
	TreasureChest          treasureChest;
	ImageButton          taskButton;
	ImageButton          helpButton;
	ImageButton       rankingButton;
	ImageButton    quickStartButton;
	ImageButton       messageButton;
	ImageButton          mallButton;
	ImageButton        logoutButton;
	ImageButton      tuiGuangButton;
	Image                    avatar;
	ProfileScreen      profileScreen;
	Texture          backgroundTexture;
	LoadingPanel    loadingOverlay;
	SettingsPanel            settingsPanel;
	ImageButton          shopButton;
	ImageButton          rankButton;
	Label                coinLabel;
	boolean                 closing = false;
	Group                buttonGroup;
	ScrollPane           buttonScroll;
	SpreadScreen               spreadScreen;
	InputMultiplexer          inputMux;
	boolean                 popupShown;
	TiledRegionGroup    bottomBar;
	ResultPanel        popupPanel;
	ChatPanel           chatPanel;
	MessageFeed               messageFeed;
	BindPanel           bindPanel;
	HelpScreen            helpScreen;
	boolean                    busy = false;
	/**
	 * Combined with the stage in an InputMultiplexer in show(); the stage comes first, so touches
	 * reach the UI before this back-key handler sees them.
	 */
	InputProcessor    inputHandler;
	/**
	 * Holds actions that handlers queue, such as JoinResultAction and ReturnToMenuAction; render
	 * advances it once per frame after the message scan.
	 */
	TimedEntryList    stageQueue;
	/**
	 * Fixed 800 by 480 virtual stage; every hard-coded position in the constructor assumes these
	 * bounds.
	 */
	Stage                     stage;

	public GameCenterScreen(GameApp app) {
		super(app);
		inputHandler = new BackKeyListener(this);
		stageQueue = new TimedEntryList();
		popupShown = false;
		// Must run before any GameAssets region is read below, because every actor here is built
		// from those regions.
		GameAssets.loadLobbyAssets();
		stage = new Stage(800,480,false);
		TextureRegion userBarRegion = GameAssets.userBarRegion;
		topBar = new TiledRegionGroup(userBarRegion, 2);
		sidebar = new GameHud(app);
		// Pins the top bar to the top edge: y is 480 minus its own height.
		topBar.setPosition(0, 480 - topBar.getHeight());
		dialog = new MainMenuPanel(app,true,this);
		// A moveTo with no duration snaps the dialog to y = 480, the top edge of the stage, so it
		// starts out of view; the move takes effect on the first stage.act.
		dialog.addAction(Actions.moveTo(0, 480));
		overlay = new LoadingPanel(true, false);
		TextureRegion userInfoRegion = GameAssets.userInfoRegion;
		badgeLeft = new Image( userInfoRegion);
		TextureRegion scoreRegion = GameAssets.scoreRegion;
		badgeRight = new Image(scoreRegion);
		TextureRegion levelFontRegion = GameAssets.levelFontRegion;
		badgeMid = new Image(levelFontRegion);
		TextureRegion userSettingRegion = GameAssets.userSettingRegion;
		badgeCenter = new Image( userSettingRegion);
		badgeCenter.setPosition(190, 405);
		badgeMid.setPosition(222, 412);
		badgeRight.setPosition(433, 445);
		badgeLeft.setPosition(147, 405);
		TextureRegion commonRegion = GameAssets.commonRegion;
		TextureRegionDrawable commonDrawable = new TextureRegionDrawable(commonRegion);
		roomButton1 = new ImageButton( commonDrawable);
		TextureRegion heightRegion = GameAssets.heightRegion;
		TextureRegionDrawable heightDrawable = new TextureRegionDrawable(heightRegion);
		roomButton2 = new ImageButton(heightDrawable);
		TextureRegion yuLeTingRegion = GameAssets.yuLeTingRegion;
		TextureRegionDrawable yuLeTingDrawable = new TextureRegionDrawable(yuLeTingRegion);
		roomButton4 = new ImageButton(yuLeTingDrawable);
		TextureRegion zuanShiRegion = GameAssets.zuanShiRegion;
		crown = new Image( zuanShiRegion);
		TextureRegion dayDayGameRegion = GameAssets.dayDayGameRegion;
		TextureRegionDrawable dayDayGameDrawable = new TextureRegionDrawable(dayDayGameRegion);
		backButton = new ImageButton(dayDayGameDrawable);
		String countText = String.valueOf(GameAssets.player.getTag());
		// smallFont is created from the player tag followed by "12", and goldFont from a minus
		// sign and the ten digits, which covers every integer the gold and coin labels display.
		smallFont = GameAssets.createBitmapFont(new StringBuilder(countText).append("12").toString(), 18);
		goldFont = GameAssets.createBitmapFont("-0123456789", 20);
		String nameText = GameAssets.player.getTag();
		BitmapFont font = smallFont;
		Color color = Color.WHITE;
		LabelStyle style = new LabelStyle(font,color);
		nameLabel = new Label(nameText,style);
		nameLabel.setText(GameAssets.player.getTag());
		nameLabel.setPosition(220, 445);
		String goldText = String.valueOf(GameAssets.player.getTotal());
		String goldCountText = new StringBuilder(goldText).toString();
		BitmapFont font1 = goldFont;
		Color color1 = Color.YELLOW;
		LabelStyle style1 = new LabelStyle(font1, color1);
		goldLabel = new Label(goldCountText,style1);
		goldLabel.setPosition(460, 442);
		// Index 0 is the background region and indexes 1 to 3 are the three numbered regions; the
		// carousel acts as the third room button inside the scroll strip.
		Image[] images = new Image[4];
		TextureRegion huoPingBgRegion = GameAssets.huoPingBgRegion;
		images[0] = new Image( huoPingBgRegion);
		TextureRegion huoPing1Region = GameAssets.huoPing1Region;
		images[1] = new Image( huoPing1Region);
		TextureRegion huoPing2Region = GameAssets.huoPing2Region;
		images[2] = new Image( huoPing2Region);
		TextureRegion huoPing3Region = GameAssets.huoPing3Region;
		images[3] = new Image( huoPing3Region);
		vipRoom = new ImageCarousel(images);
		TextureRegion task1Region = GameAssets.task1Region;
		TextureRegionDrawable task1Drawable = new TextureRegionDrawable(task1Region);
		TextureRegion task2Region = GameAssets.task2Region;
		TextureRegionDrawable task2Drawable = new TextureRegionDrawable(task2Region);
		taskButton = new ImageButton(task1Drawable,task2Drawable);
		TextureRegion help1Region = GameAssets.help1Region;
		TextureRegionDrawable help1Drawable = new TextureRegionDrawable(help1Region);
		TextureRegion help2Region = GameAssets.help2Region;
		TextureRegionDrawable help2Drawable = new TextureRegionDrawable(help2Region);
		helpButton = new ImageButton(help1Drawable,help2Drawable);
		TextureRegion ranking1Region = GameAssets.ranking1Region;
		TextureRegionDrawable ranking1Drawable = new TextureRegionDrawable(ranking1Region);
		TextureRegion ranking2Region = GameAssets.ranking2Region;
		TextureRegionDrawable ranking2Drawable = new TextureRegionDrawable(ranking2Region);
		rankingButton = new ImageButton(ranking1Drawable,ranking2Drawable);
		TextureRegion quickStart1Region = GameAssets.quickStart1Region;
		TextureRegionDrawable quickStart1Drawable = new TextureRegionDrawable(quickStart1Region);
		TextureRegion quickStart2Region = GameAssets.quickStart2Region;
		TextureRegionDrawable quickStart2Drawable = new TextureRegionDrawable(quickStart2Region);
		quickStartButton = new ImageButton(quickStart1Drawable,quickStart2Drawable);
		TextureRegionDrawable msg1Drawable = StageAnimations.newDrawable(GameAssets.msg1Region);
		TextureRegionDrawable msg2Drawable = StageAnimations.newDrawable(GameAssets.msg2Region);
		messageButton = new ImageButton(msg1Drawable,msg2Drawable);
		TextureRegion shop1Region = GameAssets.shop1Region;
		TextureRegionDrawable shop1Drawable = new TextureRegionDrawable(shop1Region);
		TextureRegion shop2Region = GameAssets.shop2Region;
		TextureRegionDrawable shop2Drawable = new TextureRegionDrawable(shop2Region);
		mallButton = new ImageButton(shop1Drawable,shop2Drawable);
		TextureRegion logout1Region = GameAssets.logout1Region;
		TextureRegionDrawable logout1Drawable = new TextureRegionDrawable(logout1Region);
		TextureRegion logout2Region = GameAssets.logout2Region;
		TextureRegionDrawable logout2Drawable = new TextureRegionDrawable(logout2Region);
		logoutButton = new ImageButton(logout1Drawable,logout2Drawable);
		TextureRegion tuiGuang1Region = GameAssets.tuiGuang1Region;
		TextureRegionDrawable tuiGuang1Drawable = new TextureRegionDrawable(tuiGuang1Region);
		TextureRegion tuiGuang1Region2 = GameAssets.tuiGuang1Region;
		TextureRegionDrawable tuiGuang1Drawable2 = new TextureRegionDrawable(tuiGuang1Region2);
		tuiGuangButton = new ImageButton(tuiGuang1Drawable,tuiGuang1Drawable2);
		tuiGuangButton.setPosition(34,318);
		Drawable avatarDrawable = GameAssets.player.getIcon().getDrawable();
		avatar = new Image(avatarDrawable);
		avatar.setPosition(152,408);
		avatar.setSize(62,62);
		// The overlay covers the whole stage from the origin.
		overlay.setSize(800, 480);
		overlay.setPosition(0, 0);
		crown.setPosition(435, 410);
		mallButton.setPosition(21,13);
		taskButton.setPosition(165,13);
		rankingButton.setPosition(518,13);
		quickStartButton.setPosition(307,13);
		helpButton.setPosition(660, 13);
		logoutButton.setPosition(345,435);
		messageButton.setPosition(50,410);
		loadingOverlay = new LoadingPanel(false,false);
		Stage stage = this.stage;
		settingsPanel = new SettingsPanel( stage);
		settingsPanel.setPosition(554, 415);
		TextureRegionDrawable prisoners1Drawable = StageAnimations.newDrawable(GameAssets.prisoners1Region);
		TextureRegionDrawable prisoners2Drawable = StageAnimations.newDrawable(GameAssets.prisoners2Region);
		shopButton = new ImageButton(prisoners1Drawable,prisoners2Drawable);
		shopButton.setPosition(604, 403);
		TextureRegionDrawable notice1Drawable = StageAnimations.newDrawable(GameAssets.notice1Region);
		TextureRegionDrawable notice2Drawable = StageAnimations.newDrawable(GameAssets.notice2Region);
		rankButton = new ImageButton(notice1Drawable,notice2Drawable);
		rankButton.setPosition(670, 405);
		String coinText = String.valueOf(GameAssets.player.getCount());
		String coinCountText = new StringBuilder(coinText).toString();
		BitmapFont font2 = goldFont;
		Color color2 = Color.YELLOW;
		LabelStyle style2 = new LabelStyle(font2,color2);
		coinLabel = new Label(coinCountText,style2);
		coinLabel.setPosition(462, 408);
		sidebar.setPosition(0,80);
		buttonGroup = new Group();
		// Group width is three room-button widths, two back-button widths and 100 of margin; with
		// a 200-wide room button and a 100-wide back button that gives 600 + 200 + 100 = 900. The
		// ScrollPane can only scroll when this is wider than its own 800.
		buttonGroup.setWidth(roomButton1.getWidth() * 3.0f + backButton.getWidth() * 2.0f + 100.0f);
		buttonGroup.setHeight(backButton.getHeight() + 20.0f);
		// These x positions are in group coordinates; handleRoomTap relies on them and subtracts
		// the scroll offset to find what lies under a tap.
		roomButton1.setPosition(20.0f,40.0f);
		roomButton2.setPosition(247, 40.0f);
		vipRoom.setPosition(474.0f,40);
		roomButton4.setPosition(1394,20);
		backButton.setPosition(701,13);
		buttonGroup.addActor(roomButton1);
		buttonGroup.addActor(roomButton2);
		buttonGroup.addActor(vipRoom);
		buttonGroup.addActor(backButton);
		buttonGroup.addActor(roomButton4);
		buttonGroup.setPosition(0.0f, 0.0f);
		Group group = buttonGroup;
		buttonScroll = new ScrollPane(group);
		// Clamping keeps the strip from scrolling past its ends.
		buttonScroll.setClamp(true);
		buttonScroll.setWidth(800);
		buttonScroll.setHeight(backButton.getHeight() + 20.0f);
		buttonScroll.setPosition(0, 92);
		TextureRegion sysMsgRegion = GameAssets.sysMsgRegion;
		bottomBar = new TiledRegionGroup(sysMsgRegion,2);
		TextureRegion labaRegion = GameAssets.labaRegion;
		Image image = new Image( labaRegion);
		image.setPosition(3,5);
		bottomBar.addActor(image);
		// Centres the bar horizontally: x = (800 - width) / 2, so a 600-wide bar sits at x = 100.
		bottomBar.setPosition((800 - bottomBar.getWidth()) / 2.0f, 335);
		Object appRef = this.game;
		messageFeed = new MessageFeed();
		messageFeed.setSize(490,28);
		messageFeed.setPosition(174, 350);
		// Add order fixes draw order: actors added later are drawn above earlier ones and receive
		// touches first, so the dialog, settings panel and sidebar added last sit on top.
		stage.addActor(loadingOverlay);
		stage.addActor(overlay);
		stage.addActor(topBar);
		stage.addActor(badgeLeft);
		stage.addActor(avatar);
		stage.addActor(badgeRight);
		stage.addActor(badgeCenter);
		stage.addActor(badgeMid);
		stage.addActor(crown);
		// The mall button is only added when the flag string equals "true"; its listener is still
		// attached below, but an actor that is not on the stage gets no input.
		if(UrlConfig.enabledFlag.equals("true") ){
			stage.addActor(mallButton);
		}
		stage.addActor(taskButton);
		stage.addActor(helpButton);
		stage.addActor(logoutButton);
		stage.addActor(messageButton);

		stage.addActor(rankingButton);
		stage.addActor(quickStartButton);
		stage.addActor(tuiGuangButton);
		stage.addActor(buttonScroll);
		stage.addActor(goldLabel);
		stage.addActor(coinLabel);
		stage.addActor(nameLabel);
		stage.addActor(bottomBar);
		stage.addActor(messageFeed);
		stage.addActor(dialog);
		stage.addActor(settingsPanel);
		stage.addActor(shopButton);
		stage.addActor(rankButton);
		stage.addActor(sidebar);
		// Each listener is given this screen so it can reach the screen's fields and methods such
		// as handleRoomTap and openPopup.
		messageButton.addListener(new OpenPanelListener(this));
		shopButton.addListener(new NavigateDListener(this));
		rankButton.addListener(new NavigateFListener(this));
		avatar.addListener(new ProfileEditListener(this));
		buttonScroll.addListener(new SwipeListener(this));
		mallButton.addListener(new BackListener(this));
		rankingButton.addListener(new RankingListener(this));
		taskButton.addListener(new TaskListener(this));
		quickStartButton.addListener(new QuickStartListener(this));
		logoutButton.addListener(new CancelSignupListener(this));
		helpButton.addListener(new HelpListener(this));
		tuiGuangButton.addListener(new PromoteListener(this));
		// Starts the avatar image load before the requests below are sent.
		checkNickname();;
		// Requests are sent only after every label and panel exists, because render handles the
		// replies and writes into those actors.
		app.socket.emit("[202]");
		app.socket.emit("[201]");
		app.socket.emit("[31]");
		this.game.dialogHandler.post(new LocateRunnable(this));
		// Fetches text asynchronously for the current player tag; ReloadCallback receives the
		// result.
		GameUtils.fetchTextAsync("http://data.lobby.example:7111/spread-n?uname="+GameAssets.player.getTag(), new ReloadCallback(this));
	}

	// Enters the room whose button lies under x in the scrolled room strip
	static void handleRoomTap(GameCenterScreen screen, float x, float scrollX) {
		// Each button's span is shifted left by scrollX to match what is on screen: with
		// roomButton2 at 247, 200 wide and a scroll of 100, it spans 147 to 347, so x = 200 enters
		// that room. Bounds are strict, so a tap exactly on an edge enters nothing.
		if (x > screen.roomButton1.getX() - scrollX && x < screen.roomButton1.getX() + screen.roomButton1.getWidth() - scrollX) {
			MobclickAgent.onEvent(screen.game.activity,"common");
			screen.loadingOverlay.setMessage("正在进入房间中...");
			screen.loadingOverlay.show();
			screen.game.socket.emit("[1,1]");
			// game.status records the room number that was just sent, so show() can send the same
			// join request again later.
			screen.game.status = 1;
		}
		if (x > screen.roomButton2.getX() - scrollX && x < screen.roomButton2.getX() + screen.roomButton2.getWidth() - scrollX) {
			MobclickAgent.onEvent(screen.game.activity,"height");
			screen.loadingOverlay.setMessage("正在进入房间中...");
			screen.loadingOverlay.show();
			screen.game.socket.emit("[1,2]");
			screen.game.status = 2;
		}
		if (x > screen.vipRoom.getX() - scrollX && x < screen.vipRoom.getX() + screen.vipRoom.getWidth() - scrollX) {
			screen.loadingOverlay.setMessage("正在进入房间中...");
			screen.loadingOverlay.show();
			MobclickAgent.onEvent(screen.game.activity,"membervip");
			// A player already signed up is not sent another request: the loading overlay is
			// closed at once and SignupFullAction is queued instead.
			if (!GameAssets.huoPingSignedUp) {
				screen.game.socket.emit("[1,3]");
				screen.game.status = 3;
			} else {
				screen.loadingOverlay.complete();
				screen.stageQueue.add(new SignupFullAction(screen));
			}
		}
		// Each test is a separate if, not else-if, so spans that overlapped would trigger every
		// matching room.
		if (x > screen.roomButton4.getX() - scrollX && x < screen.roomButton4.getX() + screen.roomButton4.getWidth() - scrollX) {
			MobclickAgent.onEvent(screen.game.activity,"bairen_zjh");
			screen.loadingOverlay.setMessage("正在进入娱乐厅中...");
			screen.loadingOverlay.show();
			screen.game.socket.emit("[1,7]");
			screen.game.status = 7;
		}
		// A tap on the last strip button opens the result popup instead of joining a room.
		if (x > screen.backButton.getX() - scrollX && x < screen.backButton.getX() + screen.backButton.getWidth() - scrollX) {
			screen.openPopup();
		}
	}

	/**
	 * Sends three refresh requests, then shows the cached player values; the labels change again
	 * when render handles the replies, for example a code-18 entry rewriting the gold label.
	 */
	private void refreshInfo() {
		 game.socket.emit("[18]");
		 game.socket.emit("[42]");
		game.socket.emit("[44]");
		coinLabel.setText(new StringBuilder(String.valueOf(GameAssets.player.getCount())).toString());
		goldLabel.setText(new StringBuilder(String.valueOf(GameAssets.player.getTotal())).toString());
		sidebar.setCount(GameAssets.onlineCount);
		sidebar.setCounter(GameAssets.player.getSoapCount());
		sidebar.resetMeter();
	}

	/**
	 * Loads the player's image from storage only when getUrl() is longer than 30 characters;
	 * shorter values leave the avatar as it is. ImageCallback receives the result.
	 */
	private void checkNickname() {
		if (GameAssets.player.getUrl().length() > 30) {
			GameUtils.loadFromSdCard(GameAssets.player.getUrl(),new ImageCallback(this));
		}
	}

	/**
	 * Each call builds a new ResultPanel and replaces the field; it starts at x = 800, just off
	 * the right edge, and slides to 0 in 0.2 seconds.
	 */
	public final void openPopup() {
		MobclickAgent.onEvent(this.game.activity,"jj");
		popupPanel = new ResultPanel(this.game,dialog, loadingOverlay);
		popupPanel.setPosition(800, 0);
		popupPanel.addAction(Actions.moveTo(0, 0, 0.2f));
		stage.addActor(popupPanel);
		// toFront puts the panel above every actor already on the stage; a code-44 handler later
		// keeps it above the level widget by giving it z-index 50.
		popupPanel.toFront();
		popupShown = true;
	}



	@Override
	public final void dispose() {
		// Lazily created actors are null-checked; those the constructor always creates are
		// disposed directly.
		if (popupPanel != null) {
			popupPanel.dispose();
		}
		dialog.dispose();
		// levelWidget is only created by a code-44 message, so it may still be null here.
		if (levelWidget != null) {
			levelWidget.dispose();
		}
		if (treasureChest != null) {
			treasureChest.dispose();
		}
        if(messageFeed!=null) messageFeed.dispose();
		if (loadingOverlay !=null) loadingOverlay.dispose();
		if (chatPanel !=null) chatPanel.dispose();
		if (backgroundTexture != null) {
			backgroundTexture.dispose();
		}

		if (spreadScreen != null) {
			spreadScreen.dispose();
		}
		sidebar.dispose();
		overlay.dispose();
		settingsPanel.dispose();
		smallFont.dispose();
		goldFont.dispose();
		// The stage is cleared before it is disposed, and super.dispose runs last, after all owned
		// resources are released.
		stage.clear();
		stage.dispose();
		System.gc();
		super.dispose();
	}

	@Override
	public final void hide() {
		// Leaving the screen closes the loading overlay, empties the message feed and moves the
		// chat panel to x = -500, off the left edge.
		loadingOverlay.reset();
		messageFeed.clearMessages();
		if(chatPanel!=null)
		chatPanel.addAction(Actions.moveTo(-500.0F, 0.0F));
		super.hide();
	}

	@Override
	public final void pause() {
		super.pause();
	}

 	@Override
	public final void render(float delta) {
		// 16384 is GL_COLOR_BUFFER_BIT, so only the colour buffer is cleared each frame.
		Gdx.gl.glClear(16384);
		// The stage advances by the Graphics delta time, while stageQueue below uses the render
		// delta argument.
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();

		// The list is shared through GameApp and is edited while it is scanned: each handled entry
		// is removed and the index decremented, so the entry that shifts into that slot is not
		// skipped. For [A, B], handling A at index 0 removes it, the index goes to -1, and the
		// loop increment reads B at 0.
		for (int receivedIndex = 0; receivedIndex < game.receivedData.size(); receivedIndex++) {
			JSONArray receivedEntry;
			try {
				receivedEntry = GameApp.receivedData.get(receivedIndex);
				// Null entries and entries with a code missing from the switch are left in the
				// list untouched.
				if (receivedEntry != null) {
					try {
						// An entry whose first element is not an integer is dropped here so it
						// cannot stop the scan on every frame.
						receivedEntry.getInt(0);
					} catch (Exception ex) {
						GameApp.receivedData.remove(receivedIndex);
						receivedIndex--;
						continue;
					}
					switch (receivedEntry.getInt(0)) {
						case 1:
							GameApp.receivedData.remove(receivedIndex);
							receivedIndex--;
							// The overlay closes before the join result is queued;
							// JoinResultAction runs through stageQueue, not inline.
							loadingOverlay.complete();
							stageQueue.add(new JoinResultAction(this,receivedEntry));
							break;
						case 18:
							GameApp.receivedData.remove(receivedIndex);
							receivedIndex--;
							GameAssets.player.setTotal(receivedEntry.getInt(1));
							// The stored total takes the int form of element 1 and the label its
							// string form.
							goldLabel.setText(receivedEntry.getString(1));
							break;
						case 19:
							GameApp.receivedData.remove(receivedIndex);
							receivedIndex--;
							// Element 1 is a 1-based slot: [19, 3, 50] sets scoreCounts[2] to 50;
							// slots out of range are ignored.
							int scoreIndex = receivedEntry.getInt(1) - 1;
							if (scoreIndex >= 0 && scoreIndex < GameAssets.scoreCounts.length) {
								GameAssets.scoreCounts[scoreIndex] = receivedEntry.getInt(2);
							}
							break;
						case 26:
							GameApp.receivedData.remove(receivedIndex);
							receivedIndex--;
							if(chatPanel !=null)
							chatPanel.addMessage(receivedEntry);
							break;
						case 27:
							GameApp.receivedData.remove(receivedIndex);
							receivedIndex--;
							GameAssets.onlineCount = receivedEntry.getInt(1);
							sidebar.setCount(GameAssets.onlineCount);
							break;
						case 29:
							GameApp.receivedData.remove(receivedIndex);
							receivedIndex--;
							loadingOverlay.complete();
							// Resets player visibility, deal and quick-start flags, the bet
							// counter and the bucket value before queuing the return to the menu.
							GameAssets.player.setVisible(false);
							MobclickAgent.onEventEnd(game.activity,"onlinetime");
							MobclickAgent.onEvent(game.activity,"logout");
							GameSettings.dealing = true;
							GameSettings.quickStart = false;
							GameSettings.currentBet = 0;
							GameAssets.bucketWater = 0;
							stageQueue.add(new ReturnToMenuAction(this));
							break;
						case 32:
							GameApp.receivedData.remove(receivedIndex);
							receivedIndex--;
							messageFeed.addEvent(receivedEntry);
							break;
						case 41:
							GameApp.receivedData.remove(receivedIndex);
							receivedIndex--;
							try {
								// currentBet counts these entries; the first and second set
								// different task flags in taskStore, and from the fourth on show()
								// marks the chest opened.
								GameSettings.currentBet++;
								if (receivedEntry.getInt(1) == 0) {
										// treasureChest is only created by a code-42 message, so a
										// 41 arriving first would throw here; the JSONException
										// catch does not cover that.
										treasureChest.markOpened();
								}else{
									treasureChest.setRemaining(receivedEntry.getInt(1));
								}
								if(GameSettings.currentBet==1){
									GameUtils.taskStore.saveInteger("m1",1);
								}else if(GameSettings.currentBet ==2){
									GameUtils.taskStore.saveInteger("m5",1);
								}
								// The reward amount is element 2; the [18] request fetches a fresh
								// total so the gold label catches up.
								new RewardPopup(stage, receivedEntry.getInt(2),(byte)0);
								game.socket.emit("[18]");
							} catch (JSONException e) {
								e.printStackTrace();
							}
							break;
						case 42:
							GameApp.receivedData.remove(receivedIndex);
							receivedIndex--;
							GameSettings.roundCount = receivedEntry.getInt(1);

							// The first entry only creates the chest at (675, 330); element 1 is
							// applied to it only by later entries.
							if (treasureChest == null) {
								treasureChest = new TreasureChest(game, stage);
								treasureChest.setPosition(675,330);
								stage.addActor(treasureChest);
							}else{
								treasureChest.setRemaining(receivedEntry.getInt(1));
							}
							break;
						case 44:
							GameApp.receivedData.remove(receivedIndex);
							receivedIndex--;
							// The old widget is disposed and removed before the new one is built
							// from the new level, so only one is on the stage.
							if (levelWidget != null) {
								levelWidget.dispose();
								levelWidget.remove();
							}
							GameAssets.player.setLevel(receivedEntry.getInt(1));
							levelWidget = new LevelWidget(GameAssets.player.getLevel(), false, stage);
							levelWidget.setPosition(263,415);
							stage.addActor(levelWidget);
							levelWidget.setZIndex(10);
							// z-index 10 for the level widget and 50 for any open popup keep the
							// popup drawn above it.
							if (popupPanel != null) {
								popupPanel.setZIndex(50);
							}
							break;
						case 46:
							GameApp.receivedData.remove(receivedIndex);
							receivedIndex--;
							// Both 46 and 47 clear the sign-up flag and store element 1 as the
							// time; they differ only in the started flag.
							GameAssets.huoPingStarted = false;
							GameAssets.huoPingSignedUp = false;
							GameAssets.huoPingTime = receivedEntry.getDouble(1);
							break;
						case 47:
							GameApp.receivedData.remove(receivedIndex);
							receivedIndex--;
							GameAssets.huoPingStarted = true;
							GameAssets.huoPingSignedUp = false;
							GameAssets.huoPingTime = receivedEntry.getDouble(1);
							break;
						case 49:
							GameApp.receivedData.remove(receivedIndex);
							receivedIndex--;
							GameAssets.stateCode = receivedEntry.getInt(1);
							break;
						case 50:
							GameApp.receivedData.remove(receivedIndex);
							receivedIndex--;
							// optInt returns 0 for a missing element, so a missing amount adds
							// nothing. The task flag is set when element 1 or element 2 is
							// positive.
							GameAssets.player.setCount(GameAssets.player.getCount() + receivedEntry.optInt(2));
							coinLabel.setText(new StringBuilder(String.valueOf(GameAssets.player.getCount())).toString());
							if (receivedEntry.optInt(2) > 0 || receivedEntry.optInt(1) > 0) {
								GameUtils.taskStore.saveInteger("mmjeoiwjo",1);
							}
							break;
						case 59:
							GameApp.receivedData.remove(receivedIndex);
							receivedIndex--;
							// Adds a particle actor, stores element 1 as the bucket value and
							// resets the sidebar meter; element 2 is the amount shown in the
							// message.
							stage.addActor(new WaterParticleActor());
							GameAssets.bucketWater = receivedEntry.optInt(1);
							sidebar.resetMeter();
							game.showMessage("恭喜您 !您得到系统洒水的 " + receivedEntry.optInt(2) + " 金币!!");
							break;
						case 60:
							GameApp.receivedData.remove(receivedIndex);
							receivedIndex--;
							// The reward in element 1 is added to the cached total and the label,
							// and the bucket value drops to 0.
							new RewardPopup(stage,receivedEntry.optInt(1));
							GameAssets.bucketWater = 0;
							GameAssets.player.setTotal(GameAssets.player.getTotal() + receivedEntry.optInt(1));
							goldLabel.setText(new StringBuilder(String.valueOf(GameAssets.player.getTotal())).toString());
							sidebar.resetMeter();
							break;
						case 201:
							GameApp.receivedData.remove(receivedIndex);
							receivedIndex--;
							// Element 1 is itself a JSON array string of [flag, level], both as
							// strings; level is 1-based. For ["1","3"], levelThresholds[2] is
							// saved, shown in a SalaryPanel and RewardPopup, and todayPlayCount is
							// reset in the preferences named tag + "bairen".
							String loginAwardJson = receivedEntry.getString(1);
							JSONArray loginAwardArray ;
							try {
								loginAwardArray = new JSONArray(loginAwardJson);
								int levelIndex = Integer.parseInt(loginAwardArray.getString(1)) - 1;
								if (levelIndex < 0 || levelIndex >= GameAssets.levelThresholds.length) {
									// This break exits the switch, skipping the award for an
									// out-of-range level; the entry has already been removed.
									break;
								}
								int awardAmount = GameAssets.levelThresholds[levelIndex];
								GameUtils.taskStore.saveInteger("loginAwardTime",awardAmount);
								// A flag of "0" only logs; the amount is still saved to taskStore
								// first.
								if (loginAwardArray.getString(0).equals("0")) {
									Gdx.app.log("GameCenterScreen", "当天已领取奖励");
								} else {
									stage.addActor(new SalaryPanel(awardAmount));
									new RewardPopup(stage, awardAmount,(byte)0);
									game.socket.emit("[18]");
									final Preferences preferences = Gdx.app.getPreferences(GameAssets.player.getTag() + "bairen");
									preferences.putInteger("todayPlayCount", 0);
									preferences.flush();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							break;
						case 202:
							GameApp.receivedData.remove(receivedIndex);
							receivedIndex--;
							// Element 1 "false" only logs; any other value replaces the BindPanel,
							// disposing the previous one first.
							if (receivedEntry.getString(1).equals("false")) {

								Gdx.app.log("GameCenterScreen", "不是随机用户");
							} else {
								if(bindPanel !=null){
									bindPanel.dispose();
								}
								bindPanel = new BindPanel(GameAssets.player.getTag(), GameAssets.player.getExtra(), game);
								stage.addActor(bindPanel);
							}
							break;
						case 204:
							GameApp.receivedData.remove(receivedIndex);
							receivedIndex--;
							// Results of account checks and binding are forwarded only while a
							// BindPanel exists.
							if(bindPanel !=null) bindPanel.setAccountAvailable(receivedEntry.getString(1));
							break;
						case 206:
							GameApp.receivedData.remove(receivedIndex);
							receivedIndex--;
							if(bindPanel !=null) bindPanel.onBindResult(receivedEntry.getString(1));
							break;
						case 209:
							GameApp.receivedData.remove(receivedIndex);
							receivedIndex--;
							// Element 1 is a JSON object string whose "msg" field is itself a JSON
							// object string; its "area" value becomes the player's text.
							JSONObject extraJson = new JSONObject(receivedEntry.getString(1));
							JSONObject stateMsg = new JSONObject(extraJson.getString("msg"));
							GameAssets.player.setText(stateMsg.getString("area"));
							break;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Runs after the scan so actions queued in this frame take part in this update.
		stageQueue.update(delta);
		super.render(delta);
	}

	@Override
	public final void resize(int width, int height) {
		super.resize(width, height);
	}

	@Override
	public final void resume() {
		// Returning to the app refreshes labels and counters before any avatar work.
		refreshInfo();
		// Upload happens only with non-empty avatar bytes, an open profile screen and debugMode
		// set; the refresh block below has a subset of these conditions, so it also runs whenever
		// the upload does.
		if ((GameAssets.avatarBytes != null) && (GameAssets.avatarBytes.length != 0)
				&& (profileScreen != null) && (GameAssets.debugMode)) {
			profileScreen.uploadAvatar();
			GameAssets.debugMode = false;
		}

		if ((GameAssets.avatarBytes != null) && (GameAssets.avatarBytes.length != 0)
				&& (profileScreen != null)) {
			profileScreen.refreshAvatar();
			GameAssets.debugMode = false;
		}
		checkNickname();
		super.resume();
	}

	@Override
	public final void show() {
		GameAssets.player.setVisible(true);
		// A player returning from a game is sent straight back into the room in game.status
		// instead of getting the lobby set-up; this branch installs no input processor and does
		// not call super.show.
		if (GameSettings.gameStarted) {
			GameSettings.gameStarted = false;
			// Rooms 1 to 3 rejoin with "[1," + status + "]"; for status 2 that is "[1,2]".
			if (game.status <= 3) {
				loadingOverlay.setMessage("正在进入房间中...");
				loadingOverlay.show();
				game.socket.emit("[1," + game.status + "]");
			} else {
				RoomConfig constants = new RoomConfig(game.status);
				// Other rooms need at least RoomConfig.targetScore in total; otherwise the dialog
				// offers a top-up and nothing is sent. When the total is enough, the [35,...]
				// request goes out before the join.
				if (constants.targetScore > GameAssets.player.getTotal()) {
					dialog.showMessage("您的金币不足,是否立即充值?体验更刺激的竞技?", 2);
				} else {
					loadingOverlay.setMessage("报名" + constants.roomName + "中...");
					loadingOverlay.show();
					game.socket.emit("[35," + game.status + "]");
					game.socket.emit("[1," + game.status + "]");
				}
			}
		} else {
			loadingOverlay.reset();
			messageFeed.clearMessages();
			refreshInfo();
			messageFeed.update();
			// Background music starts only when the showHints setting is on and the music is not
			// already playing.
			if (GameSettings.showHints && !GameAssets.bgMusic.isPlaying()) {
				GameAssets.bgMusic.play();
			}
			if(GameSettings.currentBet >= 4){
				treasureChest.markOpened();
			}
			avatar.setDrawable(GameAssets.player.getIcon().getDrawable());
			// A new multiplexer is built on each show so this screen's stage and back-key handler
			// receive input; catching the back key keeps the platform from handling it.
			inputMux = new InputMultiplexer();
			inputMux.addProcessor(stage);
			inputMux.addProcessor(inputHandler);
			Gdx.input.setInputProcessor(inputMux);
			Gdx.input.setCatchBackKey(true);
			super.show();
		}
	}


}
