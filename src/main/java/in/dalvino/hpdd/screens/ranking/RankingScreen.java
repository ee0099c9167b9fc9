/*
 * Builds an 800x480 ranking screen on a scene2d Stage, with a player panel (name, avatar, base-12
 * level digits and coin score) and a scrollable 50-row list that switches between a level view and
 * a coin view. The constructor creates and places every actor and attaches the tab and back
 * listeners. On the first frame, render runs loadRankingTask, which calls requestRanking; that
 * method posts to the level or score endpoint depending on coinMode. The static showLevelRanking
 * and showCoinRanking methods parse a JSON array into labels inside levelRowGroup or coinRowGroup,
 * and add rank and gap labels to the stage. The digit fields are shared scratch state:
 * setRankDigits writes them and each caller reads them right after.
 */
package in.dalvino.hpdd.screens.ranking;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import in.dalvino.hpdd.GameApp;
import in.dalvino.hpdd.util.GameAssets;

public final class RankingScreen implements Screen {
	Stage stage;
	Image background;
	Image headerTop;
	Image levelRankFrame;
	Image levelSlotFrame;
	Image headerBottom;
	Image headerMiddle;
	Image levelTabButton;
	Image hundredsFrame;
	Image prizeTabButton;
	Image tensFrame;
	Image thousandsFrame;
	Image avatar;
	Image coinTabButton;
	BitmapFont smallFont;
	BitmapFont nameFont;
	BitmapFont levelFont;
	BitmapFont coinFont;
	Label userNameLabel;
	Label levelTitle;
	Label coinTitle;
	Label levelRankTitle;
	Label coinRankTitle;
	Label rankHeader;
	Label playerHeader;
	Label levelHeader;
	Label thousandsLabel;
	Label hundredsLabel;
	Label tensLabel;
	Label onesLabel;
	Label scoreLabel;
	Label levelHintLabel;
	Label coinHintLabel;
	Label levelCountLabel;
	Label coinCountLabel;
	Label levelRankLabel;
	Label coinRankLabel;
	Label levelGapLabel;
	Label coinGapLabel;
	ImageButton backButton;
	Label.LabelStyle whiteStyle;
	Label.LabelStyle highlightStyle;
	Label.LabelStyle nameStyle;
	Label.LabelStyle infoStyle;
	Group coinRowGroup;
	/**
	 * Row arrays are indexed from 0 for rank 1 and sized for the 50 rows that requestRanking asks
	 * for.
	 */
	Image[] coinRowImages = new Image[50];
	Label[] coinScoreLabels = new Label[50];
	Image levelTabIcon;
	Image coinTabIcon;
	Image prizeTabIcon;
	GameApp game;
	Label.LabelStyle levelListStyle;
	Image coinHeaderLeft;
	Image coinHeaderRight;
	Label.LabelStyle coinListStyle;
	Label[] coinNameLabels = new Label[50];
	Label[] levelTier3Labels = new Label[50];
	Label[] levelTier2Labels = new Label[50];
	Label[] levelTier1Labels = new Label[50];
	Label[] levelOnesLabels = new Label[50];
	Label[] levelNameLabels = new Label[50];
	Image[] levelFrameImagesA = new Image[50];
	Image[] levelFrameImagesB = new Image[50];
	Image[] levelFrameImagesC = new Image[50];
	Image[] levelFrameImagesD = new Image[50];
	Image[] rowBackgroundImages = new Image[50];
	Group listGroup;
	Group levelRowGroup;
	ScrollPane scrollPane;
	/**
	 * Only 47 rank-number labels exist, for ranks 4 to 50; the rows above rank 4 use the three
	 * header images instead.
	 */
	Label[] rankNumberLabels = new Label[50 - 3];
	Label[] reserveLabels = new Label[50];
	Image[] reserveImages = new Image[50];
	Label[] reserveLabelsExtra = new Label[50];
	String userName;
	String level;
	String score;
	/**
	 * Lets render start the first request only once.
	 */
	boolean loaded;
	/**
	 * Selects which endpoint requestRanking posts to; the coin tab sets it to true.
	 */
	boolean coinMode;
	/**
	 * Keeps the coin tab from fetching the coin ranking more than once.
	 */
	boolean coinRequested;
	/**
	 * Output of setRankDigits. Each value is 0 to 11 for ranks from 0 up to 20735, and every call
	 * overwrites all four.
	 */
	int digitOnes;
	int digitTens;
	int digitHundreds;
	int digitThousands;
	public ArrayList<JSONArray> responseBatches;
	/**
	 * Wraps requestRanking; it is run by render on the first frame and by the coin tab on its
	 * first click.
	 */
	public Runnable loadRankingTask;

	/* 将等级按12进制拆分为四位显示：1728、144、12 与 1 各占一位 */
	final void setRankDigits(int rank) {
		// Every branch assigns all four fields, so no digit from an earlier call survives.
		// Example: 300 takes the third branch, giving hundreds = 300/144 = 2 and remainder 12,
		// which yields tens 1 and ones 0 (2*144 + 1*12 + 0 = 300). From 20736 up, digitThousands
		// exceeds 11, and a negative rank lands unchanged in digitOnes.
		if (rank < 12) {
			digitOnes = rank;
			digitTens = 0;
			digitHundreds = 0;
			digitThousands = 0;
		} else if (rank < 144) {
			digitOnes = rank % 12;
			digitTens = rank / 12;
			digitHundreds = 0;
			digitThousands = 0;
		} else if (rank < 1728) {
			digitHundreds = rank / 144;
			int remainder = rank % 144;
			if (remainder < 12) {
				digitOnes = remainder;
				digitTens = 0;
				digitThousands = 0;
			} else {
				digitOnes = remainder % 12;
				digitTens = remainder / 12;
				digitThousands = 0;
			}
		} else {
			// Example: 1730 gives thousands 1 and remainder 2, so ones is 2 and tens and hundreds
			// are 0.
			digitThousands = rank / 1728;
			int remainder = rank % 1728;
			if (remainder < 12) {
				digitOnes = remainder;
				digitTens = 0;
				digitHundreds = 0;
			} else if (remainder < 144) {
				digitTens = remainder / 12;
				digitOnes = remainder % 12;
				digitHundreds = 0;
			} else {
				digitHundreds = remainder / 144;
				int remainder2 = remainder % 144;
				if (remainder2 < 12) {
					digitOnes = remainder2;
					digitTens = 0;
				} else {
					digitOnes = remainder2 % 12;
					digitTens = remainder2 / 12;
				}
			}
		}
	}

	/**
	 * Builds everything eagerly but sends no network request; the first request waits for render.
	 * RankingAssets.load() must come first because every region used below is read from
	 * RankingAssets.
	 */
	public RankingScreen(String userName, String level, String score, GameApp game) {
		this.loaded = false;
		this.coinMode = false;
		this.coinRequested = false;
		this.digitOnes = 0;
		this.digitTens = 0;
		this.digitHundreds = 0;
		this.digitThousands = 0;
		this.responseBatches = new ArrayList<JSONArray>();
		this.loadRankingTask = new LoadRankingTask(this);
		this.game = game;
		this.userName = userName;
		this.level = level;
		this.score = score;

		//加载相关素材
		RankingAssets.load();
		// 舞台使用800x480的尺寸
		stage = new Stage(800, 480, false);
		smallFont = GameAssets.createBitmapFont("奖杯数在获得再可进入前名次玩家等级金火拼币胜排行赛拥有物品事比:>012345      6789奢侈品", 18);
		// Unlike smallFont, the text given to createBitmapFont here includes userName, so this
		// font depends on the player.
		nameFont = GameAssets.createBitmapFont(userName + "暮色萧萧级金币排行赛拥有物品事比等级:0123456789", 20);
		// 创建公共的label样式
		whiteStyle = new Label.LabelStyle(smallFont, Color.WHITE);
		// Colour components are divided by 255f to turn 0-255 values into the 0-1 floats that
		// Color takes.
		highlightStyle = new Label.LabelStyle(smallFont, new Color(1, 251 / 255f, 129 / 255f, 1));
		nameStyle = new Label.LabelStyle(nameFont, Color.WHITE);
		infoStyle = new Label.LabelStyle(smallFont, new Color(151 / 255f, 246 / 255f, 1, 1));
		//创建整个界面搭建
		// 背景层
		background = new Image(RankingAssets.backGroundRegion);
		// 头像
		avatar = new Image(GameAssets.player.getAvatarImage().getDrawable());
		// 比赛Tab
		prizeTabButton = new Image(RankingAssets.bisaiRegion);
		// 比赛tab按下图片
		prizeTabIcon = new Image(RankingAssets.bisaiDRegion);
		// 等级Tab
		levelTabButton = new Image(RankingAssets.dengjiRegion);
		// 等级Tab按下Icon
		levelTabIcon = new Image(RankingAssets.dengjiDRegion);
		// header1
		headerTop = new Image(RankingAssets.hengtiao1Region);
		// header2
		headerMiddle = new Image(RankingAssets.hengtiao2Region);
		// header3
		headerBottom = new Image(RankingAssets.hengtiao3Region);
		// 千位拼刻板
		levelSlotFrame = new Image(RankingAssets.huangguanRegion);
		// 金币Tab
		coinTabButton = new Image(RankingAssets.jinbiRegion);
		// 金币Tab按压
		coinTabIcon = new Image(RankingAssets.jinbiDRegion);
		coinHeaderLeft = new Image(RankingAssets.lineRegion);
		coinHeaderRight = new Image(RankingAssets.lineRegion);
		// 十位拼刻板
		hundredsFrame = new Image(RankingAssets.moonRegion);
		// 百位拼刻板
		thousandsFrame = new Image(RankingAssets.sunRegion);
		// 个位拼刻板
		tensFrame = new Image(RankingAssets.xingxingRegion);
		levelRankFrame = new Image(RankingAssets.xingxingRegion);
		userNameLabel = new Label(userName, nameStyle);
		levelTitle = new Label("等级:", whiteStyle);
		coinTitle = new Label("金币:", whiteStyle);
		levelRankTitle = new Label("等级排行:", whiteStyle);
		coinRankTitle = new Label("金币排行:", whiteStyle);
		rankHeader = new Label("名次", whiteStyle);
		playerHeader = new Label("玩家", whiteStyle);
		levelHeader = new Label("等级", whiteStyle);
		// Must run before the four digit labels below, which read the fields it fills. A level
		// that is not a decimal integer throws NumberFormatException here.
		setRankDigits(Integer.parseInt(level));
		// 按12进制显示玩家等级的各位
		thousandsLabel = new Label(digitThousands + "", whiteStyle);
		hundredsLabel = new Label(digitHundreds + "", whiteStyle);
		tensLabel = new Label(digitTens + "", whiteStyle);
		onesLabel = new Label(digitOnes + "", whiteStyle);
		scoreLabel = new Label(score, highlightStyle);
		// The runs of spaces leave room for the gap and count labels, which are later placed on
		// the same baseline inside this text.
		levelHintLabel = new Label("再获得              可进入前        名", infoStyle);
		coinHintLabel = new Label("再获得               金币可进入前        名", infoStyle);
		// Both counts start at 10 and are set to 50 or 10 when the matching ranking arrives.
		levelCountLabel = new Label("10", highlightStyle);
		coinCountLabel = new Label("10", highlightStyle);
		//设置整个游戏界面中的各种数据位置
		userNameLabel.setPosition(52, 390);
		// The up and down states use the back and backDown regions of the shared loading atlas.
		backButton = new ImageButton(new TextureRegionDrawable(
				new TextureRegion(GameAssets.loadingAtlas.findRegion("back"))),
				new TextureRegionDrawable(new TextureRegion(GameAssets.loadingAtlas
						.findRegion("backDown"))));
		backButton.setPosition(690, 421);
		//设置所有排名前50位的列表的位置
		headerTop.setPosition(0, 2058);
		headerMiddle.setPosition(0, 2010);
		headerBottom.setPosition(0, 1962);
		// Holds the frame images for each level row; showLevelRanking later adds the name and
		// digit labels.
		levelRowGroup = new Group();
		levelRowGroup.setSize(headerTop.getWidth(), 2112);
		int i = 0;
		// The first two rows step by 43 from offset 35, and the rest step by 42 from offset 45.
		// That puts row 0 at 2077, row 1 at 2034 and row 2 at 2112-45-84 = 1983.
		while (i < 2) {
			levelFrameImagesA[i] = new Image(RankingAssets.huangguanRegion);
			levelFrameImagesA[i].setPosition(206, 2112 - 35 - i * 43);
			levelRowGroup.addActor(levelFrameImagesA[i]);
			levelFrameImagesB[i] = new Image(RankingAssets.sunRegion);
			levelFrameImagesB[i].setPosition(206 + 44, 2112 - 35 - i * 43);
			levelRowGroup.addActor(levelFrameImagesB[i]);
			levelFrameImagesC[i] = new Image(RankingAssets.moonRegion);
			levelFrameImagesC[i].setPosition(287, 2112 - 35
					- i * 43);
			levelRowGroup.addActor(levelFrameImagesC[i]);
			levelFrameImagesD[i] = new Image(RankingAssets.xingxingRegion);
			levelFrameImagesD[i].setPosition(324, 2112 - 35 - i * 43);
			levelRowGroup.addActor(levelFrameImagesD[i]);
			++i;
		}
		// i carries on from 2, so this loop fills only indices 2 to 49.
		while (i < 50) {
			levelFrameImagesA[i] = new Image(RankingAssets.huangguanRegion);
			levelFrameImagesA[i].setPosition(206, 2112 - 45 - i * 42);
			levelRowGroup.addActor(levelFrameImagesA[i]);
			levelFrameImagesB[i] = new Image(RankingAssets.sunRegion);
			levelFrameImagesB[i].setPosition(206 + 44, 2112 - 45 - i * 42);
			levelRowGroup.addActor(levelFrameImagesB[i]);
			levelFrameImagesC[i] = new Image(RankingAssets.moonRegion);
			levelFrameImagesC[i].setPosition(287, 2112 - 45
					- i * 42);
			levelRowGroup.addActor(levelFrameImagesC[i]);
			levelFrameImagesD[i] = new Image(RankingAssets.xingxingRegion);
			levelFrameImagesD[i].setPosition(324, 2112 - 45 - i * 42);
			levelRowGroup.addActor(levelFrameImagesD[i]);
			++i;
		}
		levelRowGroup.setPosition(0, 0);
		coinRowGroup = new Group();
		coinRowGroup.setSize(headerTop.getWidth(), 2112);
		for (int j = 0; j < 50; ++j) {
			// The first three coin rows step by 47 (2077, 2030, 1983). From index 3 the step is
			// 42, so index 3 sits at 2062-126 = 1936, level with the rank-4 label.
			float y = (j < 3) ? 2077 - j * 47 : 2062 - j * 42;
			coinRowImages[j] = new Image(RankingAssets.jinbiCountsRegion);
			coinRowImages[j].setPosition(206, y);
			coinRowGroup.addActor(coinRowImages[j]);
		}
		coinRowGroup.setPosition(0, 0);
		listGroup = new Group();
		listGroup.setSize(headerTop.getWidth(), 2112);
		// Creates 47 background bands from y = -8 up to 46*42-8 = 1924, one for each numbered row.
		for (int k = 0; k < 50 - 3; ++k) {
			rowBackgroundImages[k] = new Image(RankingAssets.hengtiao4Region);
			rowBackgroundImages[k].setPosition(0, k * 42 - 8);
			listGroup.addActor(rowBackgroundImages[k]);
		}
		listGroup.addActor(headerTop);
		listGroup.addActor(headerMiddle);
		listGroup.addActor(headerBottom);
		// hy 0 is rank 4 at y 1936 and hy 46 is rank 50 at y 4, following the 42-unit row step.
		int hy = 0;
		while (hy < 50 - 3) {
			(rankNumberLabels[hy] = new Label((hy + 4) + "", nameStyle))
					.setWidth(43.0f);
			// Alignment 1 is center in libGDX Align, so each number is centered in its 43-unit
			// width.
			rankNumberLabels[hy].setAlignment(1);
			rankNumberLabels[hy].setPosition(4, 1936 - hy * 42);
			listGroup.addActor(rankNumberLabels[hy]);
			++hy;
		}
		// Level rows are added before coin rows, and the coin group is then hidden and sent back,
		// so the level view shows first.
		listGroup.addActor(levelRowGroup);
		listGroup.addActor(coinRowGroup);
		coinRowGroup.setVisible(false);
		coinRowGroup.toBack();
		listGroup.setPosition(0, -1818);
		// Only the fifth argument is set, which ScrollPaneStyle takes as the vertical scroll knob;
		// the background and horizontal parts stay null.
		final ScrollPane.ScrollPaneStyle scrollPaneStyle = new ScrollPane.ScrollPaneStyle(
				null, null, null, null, new TextureRegionDrawable(
						RankingAssets.imgScrollBarRegion));
		scrollPane = new ScrollPane(listGroup, scrollPaneStyle);
		// The pane shows 294 units of the 2112-unit list and sits at x 374, on the right side of
		// the screen.
		scrollPane.setSize(headerTop.getWidth(), 294.0f);
		scrollPane.setPosition(374, 0);
		// 设置界面元素的位置
		background.setPosition(0, 0);
		levelTitle.setPosition(150, 350);
		coinTitle.setPosition(150, 310);
		levelSlotFrame.setPosition(190, 355);
		thousandsFrame.setPosition(230, 355);
		hundredsFrame.setPosition(270, 355);
		tensFrame.setPosition(308, 355);
		thousandsLabel.setPosition(210, 352);
		hundredsLabel.setPosition(250, 353);
		tensLabel.setPosition(290, 353);
		onesLabel.setPosition(328, 353);
		scoreLabel.setPosition(190, 310);
		levelHintLabel.setPosition(57, 229);
		coinHintLabel.setPosition(57, 165);
		levelRankFrame.setPosition(164, 233);
		levelCountLabel.setPosition(260, 229);
		coinCountLabel.setPosition(300, 165);
		// Each tab image and its pressed icon share a position. Which one shows depends on draw
		// order, which the add order below sets and toFront in the tab listeners changes.
		levelTabButton.setPosition(365, 333);
		levelTabIcon.setPosition(365, 333);
		coinTabButton.setPosition(495, 333);
		coinTabIcon.setPosition(495, 333);
		prizeTabButton.setPosition(625, 333);
		prizeTabIcon.setPosition(625, 333);
		levelRankTitle.setPosition(55, 260);
		coinRankTitle.setPosition(55, 195);
		coinHeaderLeft.setPosition(450, 300);
		coinHeaderRight.setPosition(573, 300);
		rankHeader.setPosition(390, 300);
		playerHeader.setPosition(490, 300);
		levelHeader.setPosition(635, 300);
		avatar.setSize(60, 60);
		avatar.setPosition(57, 306);
		// 将所有元素都添加到stage中
		stage.addActor(background);
		stage.addActor(levelTitle);
		stage.addActor(coinTitle);
		stage.addActor(levelSlotFrame);
		stage.addActor(thousandsFrame);
		stage.addActor(hundredsFrame);
		stage.addActor(tensFrame);
		stage.addActor(thousandsLabel);
		stage.addActor(hundredsLabel);
		stage.addActor(tensLabel);
		stage.addActor(onesLabel);
		stage.addActor(scoreLabel);
		stage.addActor(levelHintLabel);
		stage.addActor(coinHintLabel);
		stage.addActor(levelRankFrame);
		stage.addActor(levelCountLabel);
		stage.addActor(coinCountLabel);
		// Add order matters here: levelTabIcon covers levelTabButton, while coinTabButton and
		// prizeTabButton cover their icons, so the level tab starts out drawn as pressed.
		stage.addActor(levelTabButton);
		stage.addActor(levelTabIcon);
		stage.addActor(coinTabIcon);
		stage.addActor(coinTabButton);
		stage.addActor(prizeTabIcon);
		stage.addActor(prizeTabButton);
		stage.addActor(levelRankTitle);
		stage.addActor(coinRankTitle);
		stage.addActor(rankHeader);
		stage.addActor(playerHeader);
		stage.addActor(levelHeader);
		stage.addActor(userNameLabel);
		stage.addActor(coinHeaderLeft);
		stage.addActor(coinHeaderRight);
		stage.addActor(scrollPane);
		// Later actors draw over earlier ones, so backButton and avatar end up above the scroll
		// pane.
		stage.addActor(backButton);
		stage.addActor(avatar);
		// The coin and level tabs get the listeners that swap row groups in the shared list; the
		// prize tab gets TouchUpListener.
		prizeTabButton.addListener(new TouchUpListener(this));
		coinTabButton.addListener(new CoinTabListener(this));
		levelTabButton.addListener(new LevelTabListener(this));
		backButton.addListener(new ExitClickListener(this));
	}

	/* 解析金币排行数据并填充金币列表 */
	static void showCoinRanking(RankingScreen screen, String json) {
		// Integer.parseInt failures in this method throw NumberFormatException, which this catch
		// does not handle.
		try {
			JSONArray array = new JSONArray(json);
			JSONObject[] players = new JSONObject[50];
			String names = "";
			// players[i-1] takes array element i for i = 1 to 50, so element 0 is skipped and the
			// array needs at least 51 elements. A shorter array or a missing userName throws
			// JSONException before any label exists, and the catch only prints it.
			for (int i = 1; i <= 50; i++) {
				players[i - 1] = array.getJSONObject(i);
				names = names + players[i - 1].getString("userName");
			}
			// As with nameFont, the text given to createBitmapFont includes every listed name.
			screen.coinFont = GameAssets.createBitmapFont(names + "奖杯:>0123456789", 18);
			screen.coinListStyle = new Label.LabelStyle(screen.coinFont, Color.WHITE);
			// Rows 0 and 1 step by 46 from 2077. From row 2 the step is 42 from 2064, so row 2 is
			// at 1980.
			for (int i = 0; i < 2; i++) {
				screen.coinNameLabels[i] = new Label(players[i].getString("userName"), screen.coinListStyle);
				screen.coinNameLabels[i].setPosition(77, 2077 - i * 46);
				screen.coinRowGroup.addActor(screen.coinNameLabels[i]);
				screen.coinScoreLabels[i] = new Label(players[i].getString("userScore"), screen.coinListStyle);
				screen.coinScoreLabels[i].setPosition(236, 2077 - i * 46);
				screen.coinRowGroup.addActor(screen.coinScoreLabels[i]);
				// A name match records the rank as i+1; with duplicate names the last match wins.
				if (screen.userName.equals(players[i].getString("userName"))) {
					screen.coinRankLabel = new Label((i + 1) + "名", screen.highlightStyle);
				}
			}
			for (int i = 2; i < 50; i++) {
				screen.coinNameLabels[i] = new Label(players[i].getString("userName"), screen.coinListStyle);
				screen.coinNameLabels[i].setPosition(77, 2064 - i * 42);
				screen.coinRowGroup.addActor(screen.coinNameLabels[i]);
				screen.coinScoreLabels[i] = new Label(players[i].getString("userScore"), screen.coinListStyle);
				screen.coinScoreLabels[i].setPosition(236, 2064 - i * 42);
				screen.coinRowGroup.addActor(screen.coinScoreLabels[i]);
				if (screen.userName.equals(players[i].getString("userName"))) {
					screen.coinRankLabel = new Label((i + 1) + "名", screen.highlightStyle);
				}
			}
			// This overrides any match found above when the player's coins are below the 50th
			// entry. If the player is not listed at all, the rank is also shown as >50.
			if (screen.coinRankLabel == null
					|| Integer.parseInt(screen.score) < Integer.parseInt(players[49].getString("userScore"))) {
				screen.coinRankLabel = new Label(">50名", screen.highlightStyle);
			}
			screen.coinRankLabel.setPosition(135, 195);
			screen.stage.addActor(screen.coinRankLabel);
			// Worked example: with score 500, 10th place at 800 and 50th at 300, the else branch
			// gives gap 800-500 = 300 and count 10. Above the 10th entry the gap is 0 and the
			// count text is left as it is. Below the 50th entry the gap is measured to the 50th
			// and the count becomes 50.
			if (Integer.parseInt(screen.score) > Integer.parseInt(players[9].getString("userScore"))) {
				screen.coinGapLabel = new Label("0", screen.highlightStyle);
			} else if (Integer.parseInt(screen.score) < Integer.parseInt(players[49].getString("userScore"))) {
				screen.coinGapLabel = new Label((players[49].getInt("userScore")
						- Integer.parseInt(screen.score)) + "", screen.highlightStyle);
				screen.coinCountLabel.setText("50");
			} else {
				screen.coinGapLabel = new Label((players[9].getInt("userScore")
						- Integer.parseInt(screen.score)) + "", screen.highlightStyle);
				screen.coinCountLabel.setText("10");
			}
			// Width 40 with center alignment keeps the gap number centered in the blank space left
			// for it in coinHintLabel.
			screen.coinGapLabel.setWidth(40);
			screen.coinGapLabel.setAlignment(1);
			screen.coinGapLabel.setPosition(128, 165);
			screen.stage.addActor(screen.coinGapLabel);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/* 解析等级排行数据并填充等级列表 */
	static void showLevelRanking(RankingScreen screen, String json) {
		// Parsing, element skipping and failure handling match showCoinRanking, but each row also
		// reads the level key.
		try {
			JSONArray array = new JSONArray(json);
			JSONObject[] players = new JSONObject[50];
			String names = "";
			for (int i = 1; i <= 50; i++) {
				players[i - 1] = array.getJSONObject(i);
				names = names + players[i - 1].getString("userName");
			}
			screen.levelFont = GameAssets.createBitmapFont(names + "奖杯:>0123456789", 18);
			screen.levelListStyle = new Label.LabelStyle(screen.levelFont, Color.WHITE);
			// Level rows 0 and 1 step by 43, the same step as the frame images at 2077 and 2034;
			// from row 2 the step is 42.
			for (int i = 0; i < 2; i++) {
				screen.levelNameLabels[i] = new Label(players[i].getString("userName"), screen.levelListStyle);
				screen.levelNameLabels[i].setPosition(77, 2075 - i * 43);
				screen.levelRowGroup.addActor(screen.levelNameLabels[i]);
				// This overwrites the shared digit fields, which works because the four labels
				// read them right away. The player's own digits were already copied into labels in
				// the constructor.
				screen.setRankDigits(Integer.parseInt(players[i].getString("level")));
				screen.levelTier3Labels[i] = new Label(screen.digitThousands + "", screen.levelListStyle);
				screen.levelTier3Labels[i].setPosition(227, 2074 - i * 43);
				screen.levelTier2Labels[i] = new Label(screen.digitHundreds + "", screen.levelListStyle);
				screen.levelTier2Labels[i].setPosition(269, 2074 - i * 43);
				screen.levelTier1Labels[i] = new Label(screen.digitTens + "", screen.levelListStyle);
				screen.levelTier1Labels[i].setPosition(307, 2074 - i * 43);
				screen.levelOnesLabels[i] = new Label(screen.digitOnes + "", screen.levelListStyle);
				screen.levelOnesLabels[i].setPosition(342, 2074 - i * 43);
				screen.levelRowGroup.addActor(screen.levelTier3Labels[i]);
				screen.levelRowGroup.addActor(screen.levelTier2Labels[i]);
				screen.levelRowGroup.addActor(screen.levelTier1Labels[i]);
				screen.levelRowGroup.addActor(screen.levelOnesLabels[i]);
				if (screen.userName.equals(players[i].getString("userName"))) {
					screen.levelRankLabel = new Label((i + 1) + "名", screen.highlightStyle);
				}
			}
			for (int i = 2; i < 50; i++) {
				screen.levelNameLabels[i] = new Label(players[i].getString("userName"), screen.levelListStyle);
				screen.levelNameLabels[i].setPosition(77, 2064 - i * 42);
				screen.levelRowGroup.addActor(screen.levelNameLabels[i]);
				screen.setRankDigits(Integer.parseInt(players[i].getString("level")));
				screen.levelTier3Labels[i] = new Label(screen.digitThousands + "", screen.levelListStyle);
				screen.levelTier3Labels[i].setPosition(227, 2064 - i * 42);
				screen.levelTier2Labels[i] = new Label(screen.digitHundreds + "", screen.levelListStyle);
				screen.levelTier2Labels[i].setPosition(269, 2064 - i * 42);
				screen.levelTier1Labels[i] = new Label(screen.digitTens + "", screen.levelListStyle);
				screen.levelTier1Labels[i].setPosition(307, 2064 - i * 42);
				screen.levelOnesLabels[i] = new Label(screen.digitOnes + "", screen.levelListStyle);
				screen.levelOnesLabels[i].setPosition(342, 2064 - i * 42);
				screen.levelRowGroup.addActor(screen.levelTier3Labels[i]);
				screen.levelRowGroup.addActor(screen.levelTier2Labels[i]);
				screen.levelRowGroup.addActor(screen.levelTier1Labels[i]);
				screen.levelRowGroup.addActor(screen.levelOnesLabels[i]);
				if (screen.userName.equals(players[i].getString("userName"))) {
					screen.levelRankLabel = new Label((i + 1) + "名", screen.highlightStyle);
				}
			}
			// If the player is not in the list, or the level is below the 50th entry,
			// the rank is shown as >50.
			if (screen.levelRankLabel == null
					|| Integer.parseInt(screen.level) < Integer.parseInt(players[49].getString("level"))) {
				screen.levelRankLabel = new Label(">50名", screen.highlightStyle);
			}
			screen.levelRankLabel.setPosition(140, 260);
			// Same three-way choice as the coin gap. Example: level 30, with the 10th entry at 35
			// and the 50th at 20, gives gap 5 and count 10.
			if (Integer.parseInt(screen.level) > Integer.parseInt(players[9].getString("level"))) {
				screen.levelGapLabel = new Label("0", screen.highlightStyle);
			} else if (Integer.parseInt(screen.level) < Integer.parseInt(players[49].getString("level"))) {
				screen.levelGapLabel = new Label((players[49].getInt("level")
						- Integer.parseInt(screen.level)) + "", screen.highlightStyle);
				screen.levelCountLabel.setText("50");
			} else {
				screen.levelGapLabel = new Label((players[9].getInt("level")
						- Integer.parseInt(screen.level)) + "", screen.highlightStyle);
				screen.levelCountLabel.setText("10");
			}
			screen.levelGapLabel.setWidth(40);
			screen.levelGapLabel.setAlignment(1);
			screen.levelGapLabel.setPosition(116, 229);
			// Unlike showCoinRanking, both labels are added to the stage only here at the end,
			// after positioning.
			screen.stage.addActor(screen.levelRankLabel);
			screen.stage.addActor(screen.levelGapLabel);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/* 按当前模式请求金币或等级排行 */
	public final void requestRanking() {
		// Always asks for page 1 with 50 entries, sent as a form-style body. The reply goes to a
		// new HttpResponseHandler that holds this screen.
		final Net.HttpRequest request = new Net.HttpRequest("POST");
		request.setContent("page=1&size=50");
		if (this.coinMode) {
			request.setUrl("http://game.example:8000/getScoreRanking");
		} else {
			request.setUrl("http://game.example:8000/getLevelRanking");
		}
		Gdx.net.sendHttpRequest(request, new HttpResponseHandler(this));
	}

	@Override
	public final void render(float delta) {
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
		// The first request starts after the first frame is drawn, so the screen appears before
		// any ranking data. Setting loaded then stops render from repeating it.
		if (!this.loaded) {
			loadRankingTask.run();
			this.loaded = true;
		}
	}

	@Override
	public final void resize(int width, int height) {

	}

	@Override
	public final void show() {
		// Routes input to the stage so the tab and back listeners receive touches.
		Gdx.input.setInputProcessor(stage);
	}

	@Override
	public final void hide() {

	}

	@Override
	public final void pause() {

	}

	@Override
	public final void resume() {

	}

	@Override
	public final void dispose() {
		// levelFont and coinFont stay null until a ranking response has been shown, hence the
		// checks.
		stage.dispose();
		if (smallFont != null) {
			smallFont.dispose();
		}
		if (nameFont != null) {
			nameFont.dispose();
		}
		if (levelFont != null) {
			levelFont.dispose();
		}
		if (coinFont != null) {
			coinFont.dispose();
		}
		RankingAssets.atlas.dispose();
		System.gc();
	}
}
