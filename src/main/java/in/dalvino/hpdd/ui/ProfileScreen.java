/*
 * Builds the player profile screen as a scene2d group from a JSON profile object. Fields come from
 * the JSON, images come from the data/self/pack atlas and shared GameAssets regions, and labels
 * use fonts from GameAssets.createBitmapFont. The change-picture button opens the image picker,
 * the change-password button opens a ProfileEditGroup, and the back button removes and disposes
 * the screen. uploadAvatar sends the avatar from a worker thread whose AvatarRefreshTask later
 * swaps avatarTexture and the avatar images.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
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

import org.json.JSONException;
import org.json.JSONObject;

import in.dalvino.hpdd.GameApp;
import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.util.UrlConfig;

public final class ProfileScreen extends Group implements Disposable {

	Image avatarView;
	/**
	 * Avatar image passed in by the caller; AvatarRefreshTask replaces its drawable so it also
	 * shows a new upload.
	 */
	Image avatarImage;
	private String uploadAvatar = (new StringBuilder(String.valueOf(
			UrlConfig.apiBaseUrl)).append("uploadAvatar").toString());
	/**
	 * Texture owned by this screen for avatarView; refreshAvatar disposes the previous one and
	 * dispose releases the last.
	 */
	Texture avatarTexture;
	public String password, username, sex, area;
	private String nickname, level, score, defaultText, mood, diamond;
	ProfileEditGroup editGroup;
	GameApp game;
	TextureAtlas atlas;
	Image backgroundImage, areaIcon, diamondIcon, levelIcon, nicknameIcon,
			titleImage, starIcon1, starIcon2, starIcon3, starIcon4, sexIcon,
			logoImage, goldIcon, scoreIcon;
	ImageButton exchangePicButton;
	ImageButton exchangePwdButton;
	ImageButton backButton;
	BitmapFont nameFont;
	BitmapFont infoFont;
	Label usernameLabel, nicknameLabel;
	LabelStyle nameStyle;
	LabelStyle infoStyle;
	Label rank4Label, rank3Label, rank2Label, rank1Label, sexLabel,
			scoreLabel, defaultLabel, moodLabel, diamondLabel, areaLabel;
	/**
	 * Base-12 digits of the level, with level1 the lowest, each shown beside one of the four rank
	 * icons.
	 */
	private int level1, level2, level3, level4;
	BitmapFont bigFont;

	public ProfileScreen(JSONObject jsObject, GameApp paramGame,
			Image paramImage) {
		// getString throws on a missing key, so every read after it is skipped and those fields
		// stay null.
		try {
			password = jsObject.getString("pwd");
			username = jsObject.getString("username");
			nickname = jsObject.getString("nickname");
			level = jsObject.getString("level");
			sex = jsObject.getString("sex");
			score = jsObject.getString("score");
			defaultText = "0";
			mood = jsObject.getString("mood");
			diamond = jsObject.getString("diamond");
			area = jsObject.getString("area");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		game = paramGame;
		avatarImage = paramImage;

		// Owned and disposed by this screen; the back-button and star regions come from shared
		// GameAssets atlases instead.
		atlas = new TextureAtlas(Gdx.files.internal("data/self/pack"));

		LoadingPanel loadingPanel = new LoadingPanel(true, false);
		backgroundImage = (new Image(atlas.findRegion("bg")));
		areaIcon = (new Image(atlas.findRegion("Area")));
		diamondIcon = (new Image(atlas.findRegion("Diamond")));
		levelIcon = (new Image(atlas.findRegion("Lv")));
		nicknameIcon = (new Image(atlas.findRegion("NickName")));
		scoreIcon = (new Image(atlas.findRegion("QHScore")));
		sexIcon = (new Image(atlas.findRegion("Sex")));
		titleImage = (new Image(atlas.findRegion("title")));
		goldIcon = (new Image(atlas.findRegion("Gold")));
		logoImage = (new Image(atlas.findRegion("Logo")));
		starIcon1 = (new Image(GameAssets.crowRegion));
		starIcon2 = (new Image(GameAssets.sunRegion));
		starIcon3 = (new Image(GameAssets.moonRegion));
		starIcon4 = (new Image(GameAssets.gameCenterStarRegion));

		exchangePicButton = new ImageButton(new TextureRegionDrawable(
				atlas.findRegion("exchangPic")),
				new TextureRegionDrawable(atlas.findRegion("exchangPicD")));
		exchangePwdButton = new ImageButton(new TextureRegionDrawable(
				atlas.findRegion("exchangPwd")),
				new TextureRegionDrawable(atlas.findRegion("exchangPwdD")));
		backButton = new ImageButton(new TextureRegionDrawable(
				new TextureRegion(GameAssets.loadingAtlas.findRegion("back"))),
				new TextureRegionDrawable(new TextureRegion(
						GameAssets.loadingAtlas.findRegion("backDown"))));

		backgroundImage.setPosition((800 - backgroundImage.getWidth()) / 2.0F,
				0);
		// The string given to createBitmapFont joins the nickname and username with fixed
		// characters; every label using nameStyle draws with this font.
		nameFont = GameAssets.createBitmapFont(nickname + username
				+ "06789123454androidxiaoming08812男女afeagsdsdf胜负 %/", 20);
		nameStyle = new LabelStyle(nameFont, Color.YELLOW);

		// Built the same way from the mood and area text; used by the mood, area, diamond and rank
		// labels.
		infoFont = GameAssets
				.createBitmapFont(
						mood
								+ area
								+ "胜负胜个性签名:率单把输赢最多最:大手牌androidxiaoming08812345679男afeagsdsdf",
						20);
		infoStyle = new LabelStyle(infoFont, Color.WHITE);

		usernameLabel = new Label(username, nameStyle);
		nicknameLabel = new Label(nickname, nameStyle);

		// Split the level into base-12 digits shown by the four rank icons
		int levelInt = Integer.parseInt(level);
		// level must be an integer string, or parseInt throws NumberFormatException. Example: 30
		// gives level2 2 and level1 6.
		if (levelInt < 12) {
			level3 = level4 = level2 = 0;
			level1 = levelInt;
		} else {
			if (levelInt < 144) {
				level1 = levelInt % 12;
				level2 = levelInt / 12;
				level3 = level4 = 0;
			} else {
				// Three digits: 150 gives level3 1 with remainder 6, so level1 is 6 and level2 is
				// 0.
				if (levelInt < 1728) {
					level3 = levelInt / 144;
					int level = levelInt % 144;

					if (level < 12) {
						level1 = level;
						level2 = level4 = 0;
					} else {
						level1 = level % 12;
						level2 = level / 12;
						level4 = 0;
					}

				} else {
					// level4 takes the quotient uncapped, so 20736 or more shows a value above 11.
					// Example: 2000 gives level4 1, remainder 272, level3 1, remainder 128, level2
					// 10 and level1 8.
					level4 = levelInt / 1728;
					int levelTemp = levelInt % 1728;

					if (levelTemp < 12) {
						level2 = level3 = 0;
						level1 = levelTemp;
					} else {
						if (levelTemp < 144) {
							level2 = levelTemp / 12;
							level1 = levelTemp % 12;
							level3 = 0;
						} else {
							level3 = levelTemp / 144;
							int levelHelp = levelTemp % 144;
							if (levelHelp < 12) {
								level1 = levelHelp;
							} else {
								level1 = levelHelp % 12;
								level2 = levelHelp / 12;
							}
						}
					}
				}
			}
		}
		// rank4Label sits leftmost at x 243 and rank1Label rightmost at x 366, so the highest
		// digit reads first, each beside its star icon.
		rank4Label = new Label(level4 + "", infoStyle);
		rank3Label = new Label(level3 + "", infoStyle);
		rank2Label = new Label(level2 + "", infoStyle);
		rank1Label = new Label(level1 + "", infoStyle);
		sexLabel = new Label(sex, nameStyle);
		scoreLabel = new Label(score, nameStyle);
		// defaultText is always "0"; this label shares its row with scoreIcon.
		defaultLabel = new Label(defaultText, nameStyle);
		moodLabel = new Label("个性签名: " + mood, infoStyle);
		diamondLabel = new Label(diamond, infoStyle);
		areaLabel = new Label(area, infoStyle);

		// Icons sit at x 176 in rows 28 units apart, from 154 up to 322, and each matching label
		// at x 226 sits 3 units higher.
		areaIcon.setPosition(176.0F, 182);
		diamondIcon.setPosition(176.0F, 238);
		goldIcon.setPosition(176.0F, 266);
		logoImage.setPosition(64.0F, 419);
		levelIcon.setPosition(176.0F, 294);
		nicknameIcon.setPosition(176.0F, 322);
		scoreIcon.setPosition(176.0F, 210);
		sexIcon.setPosition(176.0F, 154);
		titleImage.setPosition((800 - titleImage.getWidth()) / 2.0F, 424);
		exchangePicButton.setPosition(52.0F, 209);
		exchangePwdButton.setPosition(52.0F, 155);
		starIcon1.setPosition(222.0F, 301);
		starIcon2.setPosition(264.0F, 301);
		starIcon3.setPosition(306, 301);
		starIcon4.setPosition(348, 303);

		usernameLabel.setPosition(153.0F, 374);
		nicknameLabel.setPosition(226.0F, 325);
		rank4Label.setPosition(243.0F, 297);
		rank3Label.setPosition(286.0F, 297);
		rank2Label.setPosition(326, 297);
		rank1Label.setPosition(366, 297);
		scoreLabel.setPosition(226.0F, 269);
		diamondLabel.setPosition(226.0F, 241);
		defaultLabel.setPosition(226.0F, 213);
		areaLabel.setPosition(226.0F, 185);
		sexLabel.setPosition(226.0F, 157);
		moodLabel.setPosition(69, 119);
		backButton.setPosition(670, 421);

		// Children draw in the order they are added, so the loading panel sits behind the
		// background and the avatar, added last, draws on top.
		addActor(loadingPanel);
		addActor(backgroundImage);
		addActor(backButton);
		addActor(starIcon1);
		addActor(starIcon3);
		addActor(starIcon2);
		addActor(starIcon4);
		addActor(areaIcon);
		addActor(diamondIcon);
		addActor(levelIcon);
		addActor(nicknameIcon);
		addActor(sexIcon);
		addActor(logoImage);
		addActor(titleImage);
		addActor(goldIcon);
		addActor(scoreIcon);
		addActor(diamondLabel);
		addActor(areaLabel);
		addActor(exchangePicButton);
		addActor(exchangePwdButton);
		addActor(usernameLabel);
		addActor(nicknameLabel);
		addActor(rank4Label);
		addActor(rank3Label);
		addActor(rank2Label);
		addActor(rank1Label);
		addActor(sexLabel);
		addActor(scoreLabel);
		addActor(defaultLabel);
		addActor(moodLabel);

		avatarView = new Image(GameAssets.player.getAvatar().getDrawable());
		avatarView.setSize(122.0F, 122.0F);
		avatarView.setPosition(28.0F, 281);
		addActor(avatarView);
		exchangePicButton.addListener(new AvatarClickListener(this));
		exchangePwdButton.addListener(new ExchangeClickListener(this));
		backButton.addListener(new BackClickListener(this));
	}

	/**
	 * Restyles a label with a new size-20 font made from str plus "12" in the given color, then
	 * sets its text.
	 */
	public static void setColoredText(Label label, String str, Color color) {
		BitmapFont bitmap = GameAssets.createBitmapFont(str + "12", 20);
		LabelStyle labelStyle = new LabelStyle(bitmap, color);
		label.setStyle(labelStyle);
		label.setText(str);
	}

	/**
	 * Runs the upload on a new thread so the HTTP request does not block the render loop.
	 */
	public final void uploadAvatar() {
		String url = uploadAvatar;
		new Thread(new AvatarUploadTask(this, url)).start();
	}

	/**
	 * Rebuilds both avatar textures from GameAssets.avatarBytes, so it has to run on the render
	 * thread. It disposes the old avatarTexture first and leaves avatarImage unchanged.
	 */
	public final void refreshAvatar() {
		if (avatarTexture != null) {
			avatarTexture.dispose();
		}
		Pixmap bitmap = new Pixmap(GameAssets.avatarBytes, 0,
				GameAssets.avatarBytes.length);
		avatarTexture = new Texture(bitmap, false);
		avatarTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		avatarView.setDrawable(new TextureRegionDrawable(new TextureRegion(
				avatarTexture)));
		GameAssets.player.setAvatar(new Image(
				new Texture(bitmap,false)));
		bitmap.dispose();
	}

	/**
	 * Releases the fonts, atlas, avatarTexture and edit group, each only if it is set. The shared
	 * GameAssets regions and the player's avatar texture are left alone.
	 */
	@Override
	public final void dispose() {
		if (nameFont != null) {
			nameFont.dispose();
		}
		if (infoFont != null) {
			infoFont.dispose();
		}
		if (bigFont != null) {
			bigFont.dispose();
		}
		if (atlas != null) {
			atlas.dispose();
		}
		if (avatarTexture != null) {
			avatarTexture.dispose();
		}
		if (editGroup != null) {
			editGroup.dispose();
		}
		System.gc();
	}
}
