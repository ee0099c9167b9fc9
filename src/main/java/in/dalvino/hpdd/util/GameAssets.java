/*
 * Holds the game's graphics, sounds, fonts and some shared game state in static fields, which the
 * load methods fill in stages. initFonts prepares the FreeType generator that createBitmapFont
 * uses. loadLoadingAssets builds the loading atlas at once, creates the AssetManager, queues ten
 * atlases on it, and creates the music and sound effects. loadLoginAssets, loadLobbyAssets and
 * loadGameAssets each take finished atlases from that manager and copy named regions into fields,
 * returning early on later calls. loadLoadingAssets must therefore run before the other three, and
 * findCardRegion works only after loadLobbyAssets.
 */
package in.dalvino.hpdd.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

import in.dalvino.hpdd.f.GameState;

import java.util.ArrayList;

/**
 * Every field and method is static, so there is one shared copy of each. Region, sound and atlas
 * fields stay null until the load method that assigns them has run, so code must read them only
 * after that step.
 */
public final class GameAssets {
	/**
	 * These nine regions are all read from the loading atlas in loadLoadingAssets, so they exist
	 * before any AssetManager-loaded atlas does.
	 */
	public static TextureRegion lightRegion;
	public static TextureRegion onRegion;
	public static TextureRegion offRegion;
	public static TextureRegion blackBgRegion;
	public static TextureRegion scoreLightRegion;
	public static TextureRegion starRegion;
	public static TextureRegion xStarRegion;
	public static TextureRegion gameStarRegion;
	public static TextureRegion logoRegion;

	/**
	 * These six are all assigned in loadLoginAssets from the index atlas.
	 */
	public static TextureRegion indexQq1Region;
	public static TextureRegion indexQq2Region;
	public static TextureRegion visitorBtnRegion;
	public static TextureRegion visitorBtnDownRegion;
	public static TextureRegion indexSina1Region;
	public static TextureRegion loginBtn1Region;

	public static TextureRegion avatarLineRegion;
	public static TextureRegion loginBtn2Region;
	public static TextureRegion registerBtn1Region;
	public static TextureRegion registerBtn2Region;
	public static TextureRegion indexSina2Region;
	public static TextureRegion readyBtnRegion;
	public static TextureRegion readyBtnDownRegion;
	public static TextureRegion cardBackRegion;
	public static TextureRegion ticketLeftRegion;
	public static TextureRegion ticketRightRegion;
	public static TextureRegion readyOkRegion;
	public static TextureRegion winLightRegion;
	public static TextureRegion timeBarRegion;
	public static TextureRegion cardRegion;
	public static TextureRegion cardTypeBtn1Region;
	public static TextureRegion cardTypeBtn2Region;
	public static TextureRegion cardTypeRegion;
	public static TextureRegion registerBgRegion;
	public static TextureRegion huawen2Region;
	public static TextureRegion metalRegion;
	public static TextureRegion registerBtnRegion;
	public static TextureRegion registerBtnDownRegion;
	public static TextureRegion batteryBgRegion;
	public static TextureRegion batteryRegion;
	public static TextureRegion networkRegion;
	public static TextureRegion loadingIconRegion;
	public static TextureRegion quanRegion;
	public static TextureRegion carrierRegion;
	public static TextureRegion loseCardRegion;
	public static TextureRegion allFollow1Region;
	public static TextureRegion allFollow2Region;
	public static TextureRegion cardBackLoseRegion;
	public static TextureRegion compareBtn1Region;
	public static TextureRegion compareBtn2Region;
	public static TextureRegion foldBtn1Region;
	public static TextureRegion foldBtn2Region;
	public static TextureRegion checkBtn1Region;
	public static TextureRegion checkBtn2Region;
	public static TextureRegion callBtn1Region;
	public static TextureRegion callBtn2Region;
	public static TextureRegion raiseBtn1Region;
	public static TextureRegion raiseBtn2Region;

	/**
	 * Every region in this group is read from the game-main atlas in loadGameAssets, so they are
	 * null on the login and lobby screens until a game has been entered once.
	 */
	public static TextureRegion jingyingRegion;
	public static TextureRegion gameShopRegion;
	public static TextureRegion selfChipsBgRegion;
	public static TextureRegion cardPowerRegion;
	public static TextureRegion cardPowerPointRegion;
	public static TextureRegion cardPowerProBarRegion;
	public static TextureRegion taxRateRegion;
	public static TextureRegion huawenRegion;
	public static TextureRegion bloodBgRegion;
	public static TextureRegion hLightRegion;
	public static TextureRegion proBarRegion;
	public static TextureRegion proBar2Region;
	public static TextureRegion yingRegion;
	public static TextureRegion bloodRegion;
	public static TextureRegion letterARegion;

	public static TextureRegion feizao2Region;
	public static TextureRegion feizao1Region;
	public static TextureRegion paRegion;
	public static TextureRegion juhuaRegion;
	public static TextureRegion shuiTong1Region;
	public static TextureRegion shuiTong2Region;
	public static TextureRegion shuiRegion;

	public static TextureRegion thjFontRegion;
	public static TextureRegion loginBgRegion;
	public static TextureRegion login1Region;
	public static TextureRegion login2Region;
	public static TextureRegion exitRegion;
	public static TextureRegion exitDownRegion;
	public static TextureRegion close1Region;
	public static TextureRegion close2Region;

	/**
	 * These come from the login atlas, which uses the same keys "qq1", "qq2", "sina1" and "sina2"
	 * as the index atlas. Separate fields keep the two sets of art apart.
	 */
	public static TextureRegion loginQq1Region;
	public static TextureRegion loginQq2Region;
	public static TextureRegion loginSina1Region;
	public static TextureRegion loginSina2Region;

	public static TextureRegion huabanRegion;
	public static TextureRegion huaban1Region;
	public static TextureRegion huaxinRegion;
	public static TextureRegion yesRegion;

	/**
	 * This group, down to logout2Region, is all read from the game-center atlas in
	 * loadLobbyAssets.
	 */
	public static TextureRegion commonRegion;
	public static TextureRegion heightRegion;
	public static TextureRegion dayDayGameRegion;
	public static TextureRegion memberRegion;
	public static TextureRegion help1Region;
	public static TextureRegion help2Region;
	public static TextureRegion ranking1Region;
	public static TextureRegion ranking2Region;
	public static TextureRegion set1Region;
	public static TextureRegion set2Region;
	public static TextureRegion shop1Region;
	public static TextureRegion shop2Region;
	public static TextureRegion task1Region;
	public static TextureRegion task2Region;
	public static TextureRegion logout1Region;
	public static TextureRegion logout2Region;

	/**
	 * All of these, down to huoPingTimeRegion, also come from the game-center atlas in
	 * loadLobbyAssets. gameCenterStarRegion uses key "star", which the loading atlas uses as well
	 * for starRegion.
	 */
	public static TextureRegion crowRegion;
	public static TextureRegion crowGRegion;
	public static TextureRegion sunRegion;
	public static TextureRegion sunGRegion;
	public static TextureRegion moonRegion;
	public static TextureRegion moonGRegion;
	public static TextureRegion gameCenterStarRegion;
	public static TextureRegion starGRegion;
	public static TextureRegion getScoreRegion;
	public static TextureRegion quickStart1Region;
	public static TextureRegion quickStart2Region;
	public static TextureRegion sysMsgRegion;
	public static TextureRegion keepOutRegion;
	public static TextureRegion yuLeTingRegion;
	public static TextureRegion zuanShiRegion;
	public static TextureRegion zuanShiGRegion;
	public static TextureRegion huoPingingRegion;
	public static TextureRegion huoPingTimeRegion;

	public static TextureRegion msg1Region;
	public static TextureRegion msg2Region;
	public static TextureRegion huoPing1Region;
	public static TextureRegion huoPing2Region;
	public static TextureRegion huoPing3Region;
	public static TextureRegion huoPingBgRegion;
	public static TextureRegion bottomBarRegion;
	public static TextureRegion font1Region;
	public static TextureRegion font2Region;
	public static TextureRegion fontBgRegion;
	public static TextureRegion labaRegion;
	public static TextureRegion levelFontRegion;
	public static TextureRegion userInfoRegion;
	public static TextureRegion userSettingRegion;
	public static TextureRegion userBarRegion;
	public static TextureRegion avatarFrameRegion;
	public static TextureRegion scoreRegion;

	public static TextureRegion onlineFontRegion;
	public static TextureRegion xiaorenRegion;

	public static TextureRegion prisoners1Region;
	public static TextureRegion prisoners2Region;

	public static TextureRegion notice1Region;
	public static TextureRegion notice2Region;

	public static TextureRegion jianTouRegion;
	public static TextureRegion tuiGuang1Region;
	public static TextureRegion tuiGuang2Region;

	/**
	 * These six frames are read in loadGameAssets and passed, in order 1 to 6, to bombAnimation.
	 */
	public static TextureRegion bomb1Region;
	public static TextureRegion bomb2Region;
	public static TextureRegion bomb3Region;
	public static TextureRegion bomb4Region;
	public static TextureRegion bomb5Region;
	public static TextureRegion bomb6Region;

	/**
	 * lightAnimation plays these in reverse: light3, then light2, then light1.
	 */
	public static TextureRegion light1Region;
	public static TextureRegion light2Region;
	public static TextureRegion light3Region;

	public static TextureRegion vsBgRegion;
	/**
	 * This array holds ten entries indexed by digit and is allocated in loadGameAssets. For
	 * example, digitRegions[7] is the race-atlas region named "7".
	 */
	public static TextureRegion[] digitRegions;

	public static TextureRegion bonusTitleRegion;
	public static TextureRegion roundRegion;

	public static TextureRegion backUpRegion;
	public static TextureRegion backDownRegion;
	/**
	 * Several fields here are read from atlas keys that differ from the field name. For example,
	 * dealMarkRegion comes from "check", bankerRegion from "selfBg" and finishRegion from "lose",
	 * so search by key when replacing art.
	 */
	public static TextureRegion dealMarkRegion;
	public static TextureRegion timerBgRegion;
	public static TextureRegion standMarkRegion;
	public static TextureRegion seatRegion;
	public static TextureRegion bankerRegion;
	public static TextureRegion selfBgTurnRegion;
	public static TextureRegion winEffectLeftRegion;
	public static TextureRegion winEffectRightRegion;
	public static TextureRegion vipRegion;
	public static TextureRegion msgRegion;
	public static TextureRegion changeCardRegion;
	public static TextureRegion standLeftRegion;
	public static TextureRegion standRightRegion;
	public static TextureRegion dealLeftRegion;
	public static TextureRegion dealRightRegion;
	public static TextureRegion loseEffectLeftRegion;
	public static TextureRegion loseEffectRightRegion;
	public static TextureRegion handBackdropRegion;
	public static TextureRegion coinIconRegion;
	public static TextureRegion finishRegion;
	public static TextureRegion titleRegion;
	public static TextureRegion pkRegion;
	public static TextureRegion pkBombRegion;

	public static TextureRegion indexBgRegion;

	public static byte[] avatarBytes;

	public static long roundSeconds = 45;
	public static boolean debugMode = false;

	public static int[] scoreCounts = new int[7];
	public static int selectedIndex = 0;

	/**
	 * Each sound is created once in loadLoadingAssets from an .ogg file under data/sound. Sound
	 * loads the whole clip into memory, which suits short effects.
	 */
	public static Sound lookSound;
	public static Sound betSound;
	public static Sound readySound;
	public static Sound loseSound;
	public static Sound compareCardSound;
	public static Sound compareLostSound;
	public static Sound winCupSound;
	public static Sound winMoneySound;

	public static Sound fpSound;
	public static Sound winSound;

	public static Sound letouLostSound;

	// each row is the previous one rotated right by one place
	public static int[][] permutations = { { 0, 1, 2, 3, 4 },
			{ 4, 0, 1, 2, 3 }, { 3, 4, 0, 1, 2 }, { 2, 3, 4, 0, 1 },
			{ 1, 2, 3, 4, 0 } };

	/**
	 * Builds a font holding only the glyphs in s, at the given pixel size. Duplicate characters
	 * are dropped while keeping first-occurrence order, so "hello" yields the glyph set "helo".
	 * fontGenerator must already have been created by initFonts; until then it is null and the
	 * generateData call fails.
	 */
	public static BitmapFont createBitmapFont(String s, int pixels) {
		// Create bitmap font
		BitmapFont bitmapFont = null;
		// This list serves only as a seen-set. The StringBuffer receives each character the first
		// time it appears.
		ArrayList<String> characterData = new ArrayList<String>();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < s.length(); i += 1) {
			char c = s.charAt(i);
			if (characterData.indexOf(String.valueOf(c)) == -1) {
				characterData.add(String.valueOf(c));
				sb.append(String.valueOf(c));
			}
		}
		// The shared fontData field is overwritten on each call, so it always describes the most
		// recently built font. The false argument asks for glyphs that are not flipped vertically.
		fontData = fontGenerator.generateData(pixels, sb.toString(), false);
		bitmapFont = new BitmapFont(fontData, fontData.getTextureRegion(),
				false);
		// Linear filtering for both minification and magnification smooths the glyph texture when
		// text is drawn scaled, instead of showing blocky pixels.
		TextureFilter textureFilter = TextureFilter.Linear;
		bitmapFont.getRegion().getTexture()
				.setFilter(textureFilter, textureFilter);
		return bitmapFont;
	}

	/**
	 * This field is null until initFonts runs. createBitmapFont reads it on every call.
	 */
	private static FreeTypeFontGenerator fontGenerator;
	/**
	 * It is replaced by each createBitmapFont call and holds the data of the last font built.
	 */
	private static FreeTypeFontGenerator.FreeTypeBitmapFontData fontData;
	/**
	 * Built in loadGameAssets from six frames of 0.15 s each, so one pass lasts 6 × 0.15 = 0.9 s.
	 */
	public static Animation bombAnimation;
	/**
	 * Built from three frames of 0.15 s each, so one pass lasts 0.45 s.
	 */
	public static Animation lightAnimation;

	/**
	 * @name 卡牌资源
	 */
	public static TextureAtlas.AtlasRegion findCardRegion(String name) {
		// cardsAtlas is assigned only in loadLobbyAssets, so this throws a NullPointerException
		// before that call. TextureAtlas.findRegion returns null when no region has the given
		// name.
		return cardsAtlas.findRegion(name);
	}

	/**
	 * Creates the FreeType generator that every later createBitmapFont call reuses. It also runs
	 * the GameSettings round reset and preference load first, so the settings read later by
	 * loadLoadingAssets are in place when this runs before it.
	 */
	public static void initFonts() {
		GameSettings.resetRound();
		GameSettings.loadPreferences();
		fontGenerator = new FreeTypeFontGenerator(
				Gdx.files.internal("data/font/pop.ttf"));
	}

	/**
	 * @name 载入Loading资源
	 */
	public static void loadLoadingAssets() {
		// The loading atlas is built directly instead of through assetManager, so its regions can
		// be used as soon as this method returns. The atlases queued below are not usable yet.
		loadingAtlas = new TextureAtlas(Gdx.files.internal("data/loading/pack"));
		indexBgRegion = loadingAtlas.findRegion("indexBg");
		lightRegion = loadingAtlas.findRegion("light");
		scoreLightRegion = loadingAtlas.findRegion("scoreLight");
		starRegion = loadingAtlas.findRegion("star");
		gameStarRegion = loadingAtlas.findRegion("gameStar");
		xStarRegion = loadingAtlas.findRegion("xStar");
		logoRegion = loadingAtlas.findRegion("logo");
		quanRegion = loadingAtlas.findRegion("quan");
		// The field name differs from its key: backUpRegion reads the region "back".
		backUpRegion = loadingAtlas.findRegion("back");
		backDownRegion = loadingAtlas.findRegion("backDown");
		loadingIconRegion = loadingAtlas.findRegion("loading");
		exitRegion = loadingAtlas.findRegion("exit");
		exitDownRegion = loadingAtlas.findRegion("exitDown");
		onRegion = loadingAtlas.findRegion("on");
		offRegion = loadingAtlas.findRegion("off");
		blackBgRegion = loadingAtlas.findRegion("blackBg");
		scoreRegion = loadingAtlas.findRegion("score");

		shuiTong1Region = loadingAtlas.findRegion("shuitong1");
		shuiTong2Region = loadingAtlas.findRegion("shuitong2");
		shuiRegion = loadingAtlas.findRegion("shui");
		avatarFrameRegion = loadingAtlas.findRegion("avatar");
		huabanRegion = loadingAtlas.findRegion("huaban");
		huaban1Region = loadingAtlas.findRegion("huaban1");
		huaxinRegion = loadingAtlas.findRegion("huaxin");
		feizao2Region = loadingAtlas.findRegion("feizao2");
		feizao1Region = loadingAtlas.findRegion("feizao1");

		// A new manager is created on every call. The login, lobby and game load methods all call
		// get on it, so this method has to run before any of them.
		assetManager = new AssetManager();

		// AssetManager.load only queues a file. Each of these ten atlases becomes available to get
		// only after the manager has finished loading it, and get on an unfinished asset throws.
		assetManager.load("data/register/pack", TextureAtlas.class);
		assetManager.load("data/login/pack", TextureAtlas.class);
		assetManager.load("data/index/pack", TextureAtlas.class);
		assetManager.load("data/chest/pack", TextureAtlas.class);

		assetManager.load("data/gamemain/pack", TextureAtlas.class);

		assetManager.load("data/cards/pack", TextureAtlas.class);
		assetManager.load("data/chips/pack", TextureAtlas.class);
		assetManager.load("data/race/pack", TextureAtlas.class);
		assetManager.load("data/gameResult/pack", TextureAtlas.class);

		assetManager.load("data/gamecenter/pack", TextureAtlas.class);

		// ------ 声音SOUND START ------
		bgMusic = Gdx.audio.newMusic(Gdx.files
				.internal("data/sound/bgm/bg.ogg"));
		// soundVolume and showHints are read at this point, so whatever sets them has to run
		// before this method.
		bgMusic.setVolume(GameSettings.soundVolume);// 调节的是音量
		// Playback starts only when GameSettings.showHints is true. Otherwise the music object is
		// still created with its volume and looping set, and it stays silent.
		if (GameSettings.showHints)
			bgMusic.play();
		// Looping is set after play; libGDX applies it to music that is already playing, so the
		// track still repeats.
		bgMusic.setLooping(true);
		lookSound = Gdx.audio.newSound(Gdx.files
				.internal("data/sound/look.ogg"));
		betSound = Gdx.audio.newSound(Gdx.files.internal("data/sound/bet.ogg"));
		readySound = Gdx.audio.newSound(Gdx.files
				.internal("data/sound/ready.ogg"));
		loseSound = Gdx.audio.newSound(Gdx.files
				.internal("data/sound/lose.ogg"));
		compareCardSound = Gdx.audio.newSound(Gdx.files
				.internal("data/sound/comparecard.ogg"));
		compareLostSound = Gdx.audio.newSound(Gdx.files
				.internal("data/sound/comparelost.ogg"));
		winCupSound = Gdx.audio.newSound(Gdx.files
				.internal("data/sound/wincup.ogg"));
		winMoneySound = Gdx.audio.newSound(Gdx.files
				.internal("data/sound/winmoney.ogg"));
		fpSound = Gdx.audio.newSound(Gdx.files.internal("data/sound/fp.ogg"));
		winSound = Gdx.audio.newSound(Gdx.files.internal("data/sound/win.ogg"));
		letouLostSound = Gdx.audio.newSound(Gdx.files
				.internal("data/sound/letou_lost.ogg"));
		// ------ 声音SOUND END-------
	}

	/**
	 * @name 载入登陆相关资源
	 */
	public static void loadLoginAssets() {
		// registerAtlas doubles as a loaded flag. After the first successful call it is non-null,
		// so later calls return without fetching regions again.
		if (registerAtlas != null)
			return;
		// This get succeeds only once assetManager has finished loading the atlas queued in
		// loadLoadingAssets.
		registerAtlas = assetManager.get("data/register/pack",
				TextureAtlas.class);
		loginAtlas = assetManager.get("data/login/pack", TextureAtlas.class);
		indexAtlas = assetManager.get("data/index/pack", TextureAtlas.class);

		indexQq1Region = indexAtlas.findRegion("qq1");
		indexQq2Region = indexAtlas.findRegion("qq2");
		visitorBtnRegion = indexAtlas.findRegion("visitorBtn");
		visitorBtnDownRegion = indexAtlas.findRegion("visitorBtnDown");
		indexSina1Region = indexAtlas.findRegion("sina1");
		indexSina2Region = indexAtlas.findRegion("sina2");
		// The login and register atlases both contain a region named "bg". loginBgRegion and
		// registerBgRegion keep them separate.
		loginBgRegion = loginAtlas.findRegion("bg");
		login1Region = loginAtlas.findRegion("login1");
		login2Region = loginAtlas.findRegion("login2");
		close1Region = loginAtlas.findRegion("close1");
		close2Region = loginAtlas.findRegion("close2");
		yesRegion = loginAtlas.findRegion("yes");

		loginQq1Region = loginAtlas.findRegion("qq1");
		loginQq2Region = loginAtlas.findRegion("qq2");
		loginSina1Region = loginAtlas.findRegion("sina1");
		loginSina2Region = loginAtlas.findRegion("sina2");

		registerBgRegion = registerAtlas.findRegion("bg");
		registerBtnRegion = registerAtlas.findRegion("registerBtn");
		registerBtnDownRegion = registerAtlas.findRegion("registerBtnDown");

		loginBtn1Region = indexAtlas.findRegion("loginBtn1");
		loginBtn2Region = indexAtlas.findRegion("loginBtn2");
		registerBtn1Region = indexAtlas.findRegion("registerBtn1");
		registerBtn2Region = indexAtlas.findRegion("registerBtn2");
	}

	/**
	 * @name 载入大厅相关资源
	 */
	public static void loadLobbyAssets() {
		// gameCenterAtlas is the loaded flag here. This method also assigns cardsAtlas and
		// chipsAtlas, which findCardRegion depends on.
		if (gameCenterAtlas != null)
			return;
		gameCenterAtlas = assetManager.get("data/gamecenter/pack",
				TextureAtlas.class);
		chestAtlas = assetManager.get("data/chest/pack", TextureAtlas.class);

		// 卡牌素材
		cardsAtlas = assetManager.get("data/cards/pack", TextureAtlas.class);
		chipsAtlas = assetManager.get("data/chips/pack", TextureAtlas.class);

		commonRegion = gameCenterAtlas.findRegion("common");
		dayDayGameRegion = gameCenterAtlas.findRegion("daydaygame");
		memberRegion = gameCenterAtlas.findRegion("member");
		heightRegion = gameCenterAtlas.findRegion("height");
		help1Region = gameCenterAtlas.findRegion("help1");
		help2Region = gameCenterAtlas.findRegion("help2");
		ranking1Region = gameCenterAtlas.findRegion("ranking1");
		ranking2Region = gameCenterAtlas.findRegion("ranking2");
		set1Region = gameCenterAtlas.findRegion("set1");
		set2Region = gameCenterAtlas.findRegion("set2");
		shop1Region = gameCenterAtlas.findRegion("shop1");
		shop2Region = gameCenterAtlas.findRegion("shop2");
		task1Region = gameCenterAtlas.findRegion("task1");
		task2Region = gameCenterAtlas.findRegion("task2");
		logout1Region = gameCenterAtlas.findRegion("logout1");
		logout2Region = gameCenterAtlas.findRegion("logout2");
		crowRegion = gameCenterAtlas.findRegion("crow");
		crowGRegion = gameCenterAtlas.findRegion("crowG");
		sunRegion = gameCenterAtlas.findRegion("sun");
		sunGRegion = gameCenterAtlas.findRegion("sunG");
		moonRegion = gameCenterAtlas.findRegion("moon");
		moonGRegion = gameCenterAtlas.findRegion("moonG");
		gameCenterStarRegion = gameCenterAtlas.findRegion("star");
		starGRegion = gameCenterAtlas.findRegion("starG");
		getScoreRegion = gameCenterAtlas.findRegion("getScore");
		quickStart1Region = gameCenterAtlas.findRegion("quickStart1");
		quickStart2Region = gameCenterAtlas.findRegion("quickStart2");
		keepOutRegion = gameCenterAtlas.findRegion("keepout");
		sysMsgRegion = gameCenterAtlas.findRegion("sysMsg");
		yuLeTingRegion = gameCenterAtlas.findRegion("yuleting");
		zuanShiRegion = gameCenterAtlas.findRegion("zuanshi");
		zuanShiGRegion = gameCenterAtlas.findRegion("zuanshiG");
		msg1Region = gameCenterAtlas.findRegion("msg1");
		msg2Region = gameCenterAtlas.findRegion("msg2");
		huoPing1Region = gameCenterAtlas.findRegion("huoping1");
		huoPing2Region = gameCenterAtlas.findRegion("huoping2");
		huoPing3Region = gameCenterAtlas.findRegion("huoping3");
		huoPingingRegion = gameCenterAtlas.findRegion("huopinging");
		huoPingTimeRegion = gameCenterAtlas.findRegion("huopingtime");
		huoPingBgRegion = gameCenterAtlas.findRegion("huopingbg");
		bottomBarRegion = gameCenterAtlas.findRegion("bottomBar");
		font1Region = gameCenterAtlas.findRegion("font1");
		font2Region = gameCenterAtlas.findRegion("font2");
		fontBgRegion = gameCenterAtlas.findRegion("fontbg");
		labaRegion = gameCenterAtlas.findRegion("laba");
		levelFontRegion = gameCenterAtlas.findRegion("levelfont");
		userInfoRegion = gameCenterAtlas.findRegion("userInfo");
		userSettingRegion = gameCenterAtlas.findRegion("userSetting");
		userBarRegion = gameCenterAtlas.findRegion("userBar");
		onlineFontRegion = gameCenterAtlas.findRegion("onlinefont");
		xiaorenRegion = gameCenterAtlas.findRegion("xiaoren");
		prisoners1Region = gameCenterAtlas.findRegion("Prisoners1");
		prisoners2Region = gameCenterAtlas.findRegion("Prisoners2");
		notice1Region = gameCenterAtlas.findRegion("notice1");
		notice2Region = gameCenterAtlas.findRegion("notice2");
		jianTouRegion = gameCenterAtlas.findRegion("jiantou");
		tuiGuang1Region = gameCenterAtlas.findRegion("tuiguang1");
		tuiGuang2Region = gameCenterAtlas.findRegion("tuiguang2");
	}

	/**
	 * @name 游戏->进入游戏页面时
	 */
	public static void loadGameAssets() {
		// gameMainAtlas marks the game assets as loaded. Entering a game a second time reuses the
		// regions, the background texture and the animations built the first time.
		if (gameMainAtlas != null)
			return;
		gameMainAtlas = assetManager.get("data/gamemain/pack",
				TextureAtlas.class);
		raceAtlas = assetManager.get("data/race/pack", TextureAtlas.class);
		gameResultAtlas = assetManager.get("data/gameResult/pack",
				TextureAtlas.class);

		// The array is allocated here and filled by the loop over the race atlas further down.
		digitRegions = new TextureRegion[10];
		avatarLineRegion = gameMainAtlas.findRegion("avatarline");
		readyBtnRegion = gameMainAtlas.findRegion("readyBtn");
		readyBtnDownRegion = gameMainAtlas.findRegion("readyBtnDown");
		cardBackRegion = gameMainAtlas.findRegion("cardback");
		ticketLeftRegion = gameMainAtlas.findRegion("readyLeft");
		ticketRightRegion = gameMainAtlas.findRegion("readyRight");
		readyOkRegion = gameMainAtlas.findRegion("readyOK");
		dealMarkRegion = gameMainAtlas.findRegion("check");
		timerBgRegion = gameMainAtlas.findRegion("clock");
		standMarkRegion = gameMainAtlas.findRegion("fold");
		seatRegion = gameMainAtlas.findRegion("otherBg");
		bankerRegion = gameMainAtlas.findRegion("selfBg");
		selfBgTurnRegion = gameMainAtlas.findRegion("selfBgTurn");
		winEffectLeftRegion = gameMainAtlas.findRegion("raiseLeft");
		winEffectRightRegion = gameMainAtlas.findRegion("raiseRight");
		vipRegion = gameMainAtlas.findRegion("vip");
		compareBtn1Region = gameMainAtlas.findRegion("compareBtn1");
		compareBtn2Region = gameMainAtlas.findRegion("compareBtn2");
		foldBtn1Region = gameMainAtlas.findRegion("foldBtn1");
		foldBtn2Region = gameMainAtlas.findRegion("foldBtn2");
		checkBtn1Region = gameMainAtlas.findRegion("checkBtn1");
		checkBtn2Region = gameMainAtlas.findRegion("checkBtn2");
		callBtn1Region = gameMainAtlas.findRegion("callBtn1");
		callBtn2Region = gameMainAtlas.findRegion("callBtn2");
		raiseBtn1Region = gameMainAtlas.findRegion("raiseBtn1");
		raiseBtn2Region = gameMainAtlas.findRegion("raiseBtn2");
		msgRegion = gameMainAtlas.findRegion("msg");
		jingyingRegion = gameMainAtlas.findRegion("jingying");

		// The table background is a standalone Texture, not part of an atlas or of assetManager.
		// The guard above ensures it is created only once.
		gameMainBgTexture = new Texture(
				Gdx.files.internal("data/gamemain/bg.jpg"));
		// Linear filtering smooths the background when it is stretched to a screen size that
		// differs from the image.
		gameMainBgTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		gameShopRegion = gameMainAtlas.findRegion("shop");
		coinIconRegion = gameMainAtlas.findRegion("chipsbg");
		changeCardRegion = gameMainAtlas.findRegion("changeCard");
		standLeftRegion = gameMainAtlas.findRegion("foldLeft");
		standRightRegion = gameMainAtlas.findRegion("foldRight");
		dealLeftRegion = gameMainAtlas.findRegion("checkLeft");
		dealRightRegion = gameMainAtlas.findRegion("checkRight");
		loseEffectLeftRegion = gameMainAtlas.findRegion("callLeft");
		loseEffectRightRegion = gameMainAtlas.findRegion("callRight");
		handBackdropRegion = gameMainAtlas.findRegion("allChipBg");
		finishRegion = gameMainAtlas.findRegion("lose");
		taxRateRegion = gameMainAtlas.findRegion("taxrate");
		titleRegion = gameMainAtlas.findRegion("allBets");
		huawenRegion = gameMainAtlas.findRegion("huawen");
		pkRegion = gameMainAtlas.findRegion("pk");
		pkBombRegion = gameMainAtlas.findRegion("pkBomb");

		winLightRegion = gameMainAtlas.findRegion("winlight");
		timeBarRegion = gameMainAtlas.findRegion("timebar");
		cardRegion = gameMainAtlas.findRegion("card");
		batteryBgRegion = gameMainAtlas.findRegion("batteryBg");
		batteryRegion = gameMainAtlas.findRegion("battery");
		cardTypeBtn1Region = gameMainAtlas.findRegion("cardTypeBtn1");
		cardTypeBtn2Region = gameMainAtlas.findRegion("cardTypeBtn2");
		cardTypeRegion = gameMainAtlas.findRegion("cardType");
		loseCardRegion = gameMainAtlas.findRegion("loseCard");
		allFollow1Region = gameMainAtlas.findRegion("allfollow1");
		allFollow2Region = gameMainAtlas.findRegion("allfollow2");
		cardBackLoseRegion = gameMainAtlas.findRegion("cardbacklose");

		selfChipsBgRegion = gameMainAtlas.findRegion("selfchipsbg");
		cardPowerRegion = gameMainAtlas.findRegion("cardpower");
		cardPowerPointRegion = gameMainAtlas.findRegion("cardpowerpoint");
		cardPowerProBarRegion = gameMainAtlas.findRegion("cardpowerprobar");

		paRegion = gameMainAtlas.findRegion("pa");
		thjFontRegion = gameMainAtlas.findRegion("THJFont");
		juhuaRegion = gameMainAtlas.findRegion("juhua");
		bomb1Region = gameMainAtlas.findRegion("bomb1");
		bomb2Region = gameMainAtlas.findRegion("bomb2");
		bomb3Region = gameMainAtlas.findRegion("bomb3");
		bomb4Region = gameMainAtlas.findRegion("bomb4");
		bomb5Region = gameMainAtlas.findRegion("bomb5");
		bomb6Region = gameMainAtlas.findRegion("bomb6");

		light1Region = gameMainAtlas.findRegion("light1");
		light2Region = gameMainAtlas.findRegion("light2");
		light3Region = gameMainAtlas.findRegion("light3");

		vsBgRegion = gameMainAtlas.findRegion("vsBg");
		bloodBgRegion = gameMainAtlas.findRegion("bloodBg");
		hLightRegion = gameMainAtlas.findRegion("hlight");
		proBarRegion = gameMainAtlas.findRegion("probar");
		proBar2Region = gameMainAtlas.findRegion("probar2");
		yingRegion = gameMainAtlas.findRegion("ying");
		bloodRegion = gameMainAtlas.findRegion("blood");
		letterARegion = gameMainAtlas.findRegion("a");
		huawen2Region = gameMainAtlas.findRegion("huawen2");
		metalRegion = gameMainAtlas.findRegion("metal");

		bonusTitleRegion = raceAtlas.findRegion("sysBet");
		roundRegion = raceAtlas.findRegion("round");

		// i + "" turns each index into its key, "0" to "9", so index d holds the region for digit
		// d.
		for (int i = 0; i < 10; i++) {
			digitRegions[i] = raceAtlas.findRegion(i + "");
		}

		// Frames play in the order given. With 0.15 s per frame, the key frame for a state time of
		// 0.5 s is frame index 3, which is bomb4.
		bombAnimation = new Animation(0.15f, bomb1Region, bomb2Region,
				bomb3Region, bomb4Region, bomb5Region, bomb6Region);
		// The frames are listed from light3 down to light1, so this animation runs the light
		// regions in reverse numeric order.
		lightAnimation = new Animation(0.15f, light3Region, light2Region,
				light1Region);
	}

	/**
	 * This field is created in loadLoadingAssets. It stays null before that, so the get calls in
	 * the other load methods fail if that method has not run.
	 */
	public static AssetManager assetManager;
	/**
	 * This is private because it is read only by loadLoginAssets, as its loaded flag.
	 */
	private static TextureAtlas registerAtlas;
	public static TextureAtlas gameCenterAtlas;
	public static TextureAtlas indexAtlas;
	public static TextureAtlas gameMainAtlas;
	public static TextureAtlas loginAtlas;
	public static TextureAtlas cardsAtlas;
	public static TextureAtlas chipsAtlas;
	public static TextureAtlas raceAtlas;
	public static TextureAtlas gameResultAtlas;
	/**
	 * This atlas is built directly from the file in loadLoadingAssets and is not tracked by
	 * assetManager.
	 */
	public static TextureAtlas loadingAtlas;
	public static TextureAtlas chestAtlas;

	/**
	 * The music is created and configured in loadLoadingAssets, with its volume set from
	 * GameSettings.soundVolume.
	 */
	public static Music bgMusic;
	/**
	 * This texture is assigned in loadGameAssets and filtered linearly.
	 */
	public static Texture gameMainBgTexture;
	public static Texture themeIconTexture;
	public static Texture themeLogoTexture;

	public static int roundCount = 0;
	/**
	 * Five ascending values, from 2000 to 25000.
	 */
	public static int[] levelThresholds = { 2000, 5000, 8000, 15000, 25000 };
	public static boolean musicOn = false;
	public static int bucketCapacity = 0;
	public static int bucketWater = 0;
	public static String nameText = "";
	public static String networkType = "";
	public static String carrierName = "";
	public static float volumeScale = 1;
	public static String deviceModel = "";
	public static String appKey = "YOUR_APP_KEY";
	public static int onlineCount = 0;
	public static boolean huoPingStarted = false;
	public static boolean flagB = false;
	public static int stateCode = 0;
	public static String appId = "YOUR_APP_ID";
	public static boolean huoPingSignedUp = false;
	public static double huoPingTime = 0;

	/**
	 * A single GameState is created when the class is first loaded and is shared through this
	 * static reference by all code that reads it.
	 */
	public static GameState player = new GameState();
}
