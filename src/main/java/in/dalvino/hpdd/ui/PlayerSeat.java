/*
 * Builds and drives one player's seat on the table scene. The constructor assembles a content
 * group (avatar, frame, score and coin labels, name and title labels, ready ticket, hint arrow,
 * level badge, and an optional combo ring or gold bar). It lays that group out by seat number: 0
 * is the local player, 1 and 2 sit on one side, and 3 and 4 sit on the mirrored side. Round events
 * such as dealCards, stand, showTicket, the win and lose effects, showMoneyChange and showFinish
 * add short-lived actors to content or to the shared overlay group and record them in
 * effectActors, which reset removes. Card images in cardImages are only repositioned, reskinned
 * and cleared here and are exposed through getCardImages, while dispose2 releases the fonts, atlas
 * and widgets this seat creates.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import in.dalvino.hpdd.GameApp;
import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.util.GameUtils;
import in.dalvino.hpdd.util.StageAnimations;

// 单个座位：用户头像坐标显示，头像显示，得分，进度条显示
public final class PlayerSeat
{
	// THJ 皮肤装饰图的位置
	public static final float[][] slotOffsets = new float[][] {
			{ 270, 133 },  // 自己
			{ 396, 133 },  // 自己（镜像）
			{ 137, 180 },  // 座位1
			{ 137, 167 },  // 座位2
			{ 398, 167 },  // 座位3
			{ 398, 180 },  // 座位4
	};

	/**
	 * Root group for this seat's widgets; placed at position, started at zero scale for the
	 * pop-in, with its origin set per seat so scaling centres near the avatar.
	 */
	private Group content;
	String playerName;
	Image avatar;
	/**
	 * Running coin total shown in coinLabel, changed only by addScore and resetScore; separate
	 * from the constructor's score argument, which feeds scoreLabel and the level badge.
	 */
	private int score;

	private Group hintGroup;
	private float[] position;
	private LetterBanner seatBadge;
	boolean thjEnabled;
	/**
	 * Never added to here; the list is handed out by getCardImages and then moved, reskinned,
	 * removed and cleared by the round methods below.
	 */
	private List<Image> cardImages;
	private String skinName;
	private Label nameLabel;
	Image avatarImage;
	private Image coinIcon;
	private Label coinLabel;
	private Label titleLabel;
	private ProgressWidget2 levelBadge;
	private boolean locked;
	private boolean hasCombo;
	GameApp room;
	private int seatIndex;
	private RotatingRingGroup comboBar;
	private Group overlay;
	boolean dealt;
	private Image ticketImage;
	private Label scoreLabel;
	private ResultDial readyPanel;
	boolean stood;
	boolean finished;
	private boolean dismissed;
	/**
	 * Short-lived actors from round events, on content or overlay; reset removes every one and
	 * disposes any MoneyCounterWindow among them.
	 */
	private List<Actor> effectActors;
	private boolean flipped;
	private Image bannerImage;
	Image thjImageA;
	Image thjImageB;
	Group effectLayer;
	private int round;
	/**
	 * Bar scaled vertically by updateScore relative to fullScore; only shown for seats other than
	 * 0.
	 */
	private Image progressBar;
	private Image levelEffect;
	/**
	 * Displayed score captured by showProgressBar as the full-height mark; stays 0 until that
	 * call.
	 */
	private int fullScore;
	int seat;
	private BitmapFont winFont;
	private BitmapFont loseFont;
	private BitmapFont levelFont;
	private String avatarUrl;
	private BitmapFont nameFont;
	private Image bonusBadge;
	private int bet;
	private String userName;
	/**
	 * Stage coordinates used for card moves and status marks, set in the constructor for seats 0
	 * to 4 as position plus a per-seat offset, e.g. seat 1 at (100, 200) gives (205, 245).
	 */
	private float[] anchor;
	Texture texture;
	private ProgressWidget goldBar;
	private boolean ready;
	TextureAtlas skinAtlas;
	private BitmapFont titleFont;

	/**
	 * The score argument is the displayed score and decides between combo ring and gold bar; it
	 * does not seed the coin total. The seat argument chooses the layout, and seatIndex is only
	 * stored for getOrder.
	 */
	public PlayerSeat(String name, Image avatar, String skinName,
			int score, int seatIndex, float[] position, int seat
			, Group overlay, GameApp room, String avatarImgUrl
			, String titleName, int levelNum, int moneyAdd, String userName
			, int comboNum, Group effectLayer) {
		this.effectLayer = effectLayer;

		this.overlay = overlay;

		locked = false;
		effectActors = new ArrayList<Actor>();

		this.avatarUrl = avatarImgUrl;
		this.room = room;

		cardImages = new ArrayList<Image>();

		content = new Group();

		this.playerName = name;
		this.avatar = avatar;

		this.seatIndex = seatIndex;
		this.position = position;

		this.round = 1;

		this.bet = moneyAdd;

		this.userName = userName;

		// Owned by this seat and disposed in dispose2; applySkin takes the THJ decoration regions
		// from it.
		skinAtlas = new TextureAtlas(Gdx.files.internal("data/skin/pack"));

		// The bonus badge exists only when moneyAdd is positive and is placed per seat further
		// down.
		if (bet > 0) {
			bonusBadge = new Image(GameAssets.zuanShiRegion);
		}

		this.winFont = new BitmapFont(Gdx.files.internal("data/font/win.fnt"), false);
		this.loseFont = new BitmapFont(Gdx.files.internal("data/font/lose.fnt"), false);

		// Linear filtering keeps the score-change text smooth when it is scaled or moved by
		// sub-pixel amounts.
		winFont.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		loseFont.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

		this.seat = seat;

		bannerImage = new Image(GameAssets.winLightRegion);
		progressBar = new Image(GameAssets.bloodRegion);
		progressBar.setSize(90, 60);
		progressBar.setVisible(false);
		progressBar.setPosition(0, 20);

		levelEffect = new Image(GameAssets.avatarLineRegion);

		readyPanel = new ResultDial();
		readyPanel.setVisible(false);

		this.skinName = skinName;

		// createBitmapFont is given the characters the font must contain, so the title text is
		// appended to the digit set; setTitle rebuilds nameFont the same way when the title
		// changes.
		levelFont = GameAssets.createBitmapFont("lv-0123456789" + titleName, 18);
		nameFont = GameAssets.createBitmapFont("Lv-0123456789" + titleName, 15);
		scoreLabel = new Label(score + "", new Label.LabelStyle(levelFont, Color.YELLOW));

		coinLabel = new Label("0", new Label.LabelStyle(levelFont, Color.WHITE));
		coinLabel.setVisible(false);

		ticketImage = new Image(GameAssets.readyOkRegion);
		ticketImage.setVisible(false);

		hintGroup = new Group();
		hintGroup.setVisible(true);

		Image mc = new Image(GameAssets.jianTouRegion);
		// The arrow bobs 15 pixels down and back up, one second per cycle, for as long as it
		// lives.
		mc.addAction(Actions.forever(Actions.sequence(
				Actions.moveBy(0, -15, 0.5f),
				Actions.moveBy(0, 15, 0.5f)
		)));
		Image ms = new Image(GameAssets.pkRegion);

		mc.setPosition(5, 46);

		hintGroup.addActor(mc);
		hintGroup.addActor(ms);

		// Built visible but hidden before display; callers reach it through getHintGroup, and
		// clicks on it go to ClickEmitListener.
		hintGroup.setVisible(false);

		avatarImage = new Image(GameAssets.avatarFrameRegion);
		// A centred origin makes the 0.8 scale used when status is above 1 shrink the frame around
		// its middle.
		avatarImage.setOrigin(avatarImage.getWidth() / 2, avatarImage.getHeight() / 2);

		content.addActor(this.avatar);
		content.addActor(scoreLabel);

		content.addActor(ticketImage);

		content.addActor(progressBar);
		content.addActor(avatarImage);

		// The banner lives in overlay, not content, so its coordinates below are stage-based and
		// add position explicitly.
		overlay.addActor(bannerImage);

		content.addActor(hintGroup);

		bannerImage.setOrigin(bannerImage.getWidth() / 2, bannerImage.getHeight() / 2);
		bannerImage.setVisible(false);

		this.content.setPosition(position[0], position[1]);
		// Sent to the back so the frame image added later draws over the avatar.
		this.avatar.toBack();
		this.avatar.setPosition(0, 0);

		float comboY;

		// In status 1, a score of at least 50000 gets a combo ring; a lower score gets a gold bar,
		// and other statuses get neither. Seats above 2 move it to the right of the avatar instead
		// of x = -35 to mirror the side.
		if (room.status == 1 && score >= 50000) {
			comboY = this.avatar.getHeight() - 30;

			hasCombo = true;
			comboBar = new RotatingRingGroup(comboNum);

			content.addActor(comboBar);
			comboBar.setPosition(-35, comboY);

			if (seat > 2) {
				comboBar.setPosition(avatar.getWidth() + 6, comboY);
			}
		} else if (room.status == 1) {
			goldBar = new ProgressWidget(room, score);
			content.addActor(goldBar);
			goldBar.setPosition(-40, this.avatar.getHeight() - 30);

			if (seat > 2) {
				goldBar.setPosition(avatar.getWidth() + 10, this.avatar.getHeight() - 30);
			}

			// Only seat 0 shows its gold bar; the others keep theirs hidden.
			if (seat > 0) {
				goldBar.setVisible(false);
			}
		}

		// Local-player layout: frame from the player's own frame image, full skin name, and the
		// level badge above the avatar.
		if (seat == 0) {
			avatarImage.setDrawable(GameAssets.player.getFrameImage().getDrawable());

			levelBadge = new ProgressWidget2(true);

			this.titleLabel = new Label(titleName, new Label.LabelStyle(nameFont, Color.WHITE));

			titleLabel.setPosition(75, 23);

			coinIcon = new Image(GameAssets.selfChipsBgRegion);
			coinIcon.setVisible(false);

			content.addActor(coinIcon);

			titleFont = GameAssets.createBitmapFont(skinName + "启航", 20);
			nameLabel = new Label(skinName, new Label.LabelStyle(titleFont, Color.WHITE));
			nameLabel.setPosition(75, 45);

			scoreLabel.setPosition(82, 2);
			scoreLabel.setColor(Color.YELLOW);

			ticketImage.setPosition(65, 80);

			// Centres the banner across an 800-pixel width, then shifts it 30 left, e.g. a
			// 200-wide banner lands at x 270.
			bannerImage.setPosition((800 - bannerImage.getWidth()) / 2 - 30, position[1]);

			avatarImage.setSize(63, 63);
			avatarImage.setPosition(4, 2);

			// Cards and marks for seat 0 start 73 pixels above the seat's position.
			this.anchor = new float[] { position[0], position[1] + 73 };

			coinIcon.setPosition(140, 75);
			coinLabel.setPosition(160, 75);

			readyPanel.setPosition(150, 100);
			content.addActor(coinLabel);

			content.addActor(readyPanel);
			levelBadge.setPosition(40, 70);
			content.addActor(levelBadge);

			content.addActor(titleLabel);

			if (this.bonusBadge != null) {
				// Places the badge 5 pixels right of the title label's end, so it follows the
				// title's width.
				bonusBadge.setPosition(75 + titleLabel.getWidth() + 5, 25);
				content.addActor(bonusBadge);
			}

			// Pivot for the pop-in scale on the local seat.
			content.setOrigin(107, 35);
		} else {
			// A title equal to 无 is replaced by an empty string, so level 7 then reads " Lv7".
			this.titleLabel = new Label((titleName.equals("无") ? "" : titleName) + " Lv" + levelNum, new Label.LabelStyle(nameFont, Color.WHITE));

			levelBadge = new ProgressWidget2(false);
			levelBadge.setPosition(-12, 0);

			coinIcon = new Image(GameAssets.coinIconRegion);
			coinIcon.setVisible(false);

			content.addActor(coinIcon);

			content.addActor(coinLabel);

			// The same shortened name feeds both the font's character set and the label, so every
			// displayed character is in the font.
			titleFont = GameAssets.createBitmapFont(shortenName(skinName) + "启航", 18);
			nameLabel = new Label(shortenName(skinName), new Label.LabelStyle(titleFont, Color.WHITE));

			nameLabel.setWidth(88);
			titleLabel.setWidth(88);

			// 1 = 居中对齐
			nameLabel.setAlignment(1);
			titleLabel.setAlignment(1);

			this.seatBadge = new LetterBanner();

			nameLabel.setPosition(2, 98);
			titleLabel.setPosition(2, 78);
			scoreLabel.setPosition(20, 0);
			avatarImage.setPosition(10, 25);

			// When status is above 1, the frame shrinks and moves down and the level effect and
			// title are added; otherwise this branch never adds titleLabel to content.
			if (room.status > 1) {
				avatarImage.addAction(Actions.scaleTo(0.8f, 0.8f));
				avatarImage.setPosition(10, 12);
				levelEffect.setPosition(11, 97);

				content.addActor(levelEffect);
				content.addActor(titleLabel);
			}

			content.addActor(seatBadge);
			seatBadge.setVisible(false);
			coinIcon.setPosition(0, -30);
			coinLabel.setPosition(25, -28);

			avatar.setPosition(-4, -7);

			// Seats 1 and 2 extend to the right with positive offsets; seat 2 sits 40 pixels lower
			// (ticket y 10 vs 30, anchor +5 vs +45, banner -65 vs -25).
			if (seat == 1 || seat == 2) {
				if (seat == 1) {
					ticketImage.setPosition(105, 30);
					anchor = new float[] { this.position[0] + 105, this.position[1] + 45 };

					this.bannerImage.setPosition(this.position[0] + 10, this.position[1] - 25);

					hintGroup.setPosition(125, 60);
				} else {
					ticketImage.setPosition(105, 10);
					anchor = new float[] { this.position[0] + 105, this.position[1] + 5 };

					this.bannerImage.setPosition(this.position[0] + 10, this.position[1] - 65);

					hintGroup.setPosition(125, 20);
				}
			} else if (seat == 3 || seat == 4) {
				// Seats 3 and 4 extend to the left with negative offsets; seat 4 uses the higher
				// row, like seat 1.
				if (seat == 4) {
					ticketImage.setPosition(-85, 30);
					anchor = new float[] { this.position[0] - 90, this.position[1] + 45 };

					this.bannerImage.setPosition(
							this.position[0] - 190,
							this.position[1] - 25);

					hintGroup.setPosition(-90, 60);
				} else {
					ticketImage.setPosition(-90, 10);
					anchor = new float[] { this.position[0] - 90, this.position[1] + 5 };

					this.bannerImage
							.setPosition(this.position[0] - 190, this.position[1] - 65);

					hintGroup.setPosition(-85, 20);
				}
			}

			// Pivot near the avatar centre for the pop-in scale on the other seats.
			content.setOrigin(45, 60);

			content.addActor(levelBadge);

			if (this.bonusBadge != null) {
				bonusBadge.setPosition(65, 60);
				content.addActor(bonusBadge);
			}

			// Only other seats fetch a remote avatar; seat 0 uses the player's frame image
			// instead.
			loadAvatar();
		}

		// Seeded from the constructor's score argument; updateScore keeps it in step later, and it
		// stays hidden when status is above 1.
		levelBadge.setProgress(score);

		if (room.status > 1) {
			levelBadge.setVisible(false);
		}

		this.content.addActor(nameLabel);

		// The hint group reports clicks through ClickEmitListener, and the frame opens chat
		// through ChatRequestListener.
		hintGroup.addListener(new ClickEmitListener(this));

		// Starts the group at zero scale so StageAnimations.popIn grows it into view.
		this.content.addAction(Actions.scaleTo(0, 0));
		StageAnimations.popIn(this.content);

		avatarImage.addListener(new ChatRequestListener(this, room));

		// Runs last so the seat is fully built before the asynchronous skin lookup starts.
		this.loadSkin();
	}

	// 皮肤为 THJ 时在座位旁添加装饰图
	static void applySkin(PlayerSeat playerSeat, String skin) {
		// Only the THJ skin changes anything. Seat 0 gets two copies of THJTMS, the second
		// mirrored horizontally, at slotOffsets rows 0 and 1. Seats 1 to 4 each get one THJTMO at
		// rows 2 to 5, and any other seat value leaves thjImageA unset, which the null check below
		// covers. The images go on effectLayer, so removeThjImages must take them off separately.
		if (skin.equals("THJ")) {
			playerSeat.thjEnabled = true;
			if (playerSeat.seat == 0) {
				TextureRegion region = new TextureRegion(playerSeat.skinAtlas.findRegion("THJTMS"));
				TextureRegion mirroredRegion = new TextureRegion(playerSeat.skinAtlas.findRegion("THJTMS"));
				mirroredRegion.flip(true, false);
				playerSeat.thjImageA = new Image(region);
				playerSeat.thjImageB = new Image(mirroredRegion);
				playerSeat.effectLayer.addActor(playerSeat.thjImageA);
				playerSeat.effectLayer.addActor(playerSeat.thjImageB);
				playerSeat.thjImageA.setPosition(slotOffsets[0][0], slotOffsets[0][1]);
				playerSeat.thjImageB.setPosition(slotOffsets[1][0], slotOffsets[1][1]);
			} else {
				switch (playerSeat.seat) {
					case 1: {
						TextureRegion region = new TextureRegion(playerSeat.skinAtlas.findRegion("THJTMO"));
						// Seat 1 flips both ways, seat 2 only horizontally, seat 3 not at all and
						// seat 4 only vertically, so each decoration faces its own corner.
						region.flip(true, true);
						playerSeat.thjImageA = new Image(region);
						playerSeat.thjImageA.setPosition(slotOffsets[2][0], slotOffsets[2][1]);
						break;
					}
					case 2: {
						TextureRegion region = new TextureRegion(playerSeat.skinAtlas.findRegion("THJTMO"));
						region.flip(true, false);
						playerSeat.thjImageA = new Image(region);
						playerSeat.thjImageA.setPosition(slotOffsets[3][0], slotOffsets[3][1]);
						break;
					}
					case 3: {
						TextureRegion region = new TextureRegion(playerSeat.skinAtlas.findRegion("THJTMO"));
						playerSeat.thjImageA = new Image(region);
						playerSeat.thjImageA.setPosition(slotOffsets[4][0], slotOffsets[4][1]);
						break;
					}
					case 4: {
						TextureRegion region = new TextureRegion(playerSeat.skinAtlas.findRegion("THJTMO"));
						region.flip(false, true);
						playerSeat.thjImageA = new Image(region);
						playerSeat.thjImageA.setPosition(slotOffsets[5][0], slotOffsets[5][1]);
						break;
					}
					default:
						break;
				}

				if (playerSeat.thjImageA != null) {
					playerSeat.effectLayer.addActor(playerSeat.thjImageA);
				}
			}
		}
	}

	public final Label getNameLabel() {
		return nameLabel;
	}

	public final int getScore() {
		// Reads the score back from scoreLabel's text rather than a field, so it returns the
		// constructor value or the last updateScore; non-integer text throws
		// NumberFormatException.
		return Integer.parseInt(this.scoreLabel.getText().toString());
	}

	public final String getPlayerName() {
		return this.playerName;
	}

	public final float[] getPosition() {
		return this.position;
	}

	/**
	 * Clears one round: removes every tracked effect actor and card image, clears the dealt, stood
	 * and finished flags and the round counter. It leaves dismissed, scoreLabel and the coin total
	 * unchanged.
	 */
	public final void reset() {
		for (int i = 0; i < effectActors.size(); i++) {
			effectActors.get(i).remove();

			// The counter is disposed after it leaves the stage, since removal alone does not
			// release its resources.
			if (effectActors.get(i) instanceof MoneyCounterWindow) {
				((MoneyCounterWindow) effectActors.get(i)).dispose();
			}
		}

		for (int i = 0; i < cardImages.size(); i++) {
			cardImages.get(i).remove();
		}

		cardImages.clear();

		this.dealt = false;
		this.stood = false;
		this.finished = false;

		this.bannerImage.setVisible(false);

		// Cleared after the loop, because clearing inside it would shift indices and skip actors.
		effectActors.clear();

		round = 1;

		// Adding 0 keeps the total but rewrites coinLabel, and it shows the coin label and icon
		// when the total is 0.
		addScore(0);
	}

	/**
	 * Does nothing for seat 0. Seats 1 and 2 use the right-hand image at (100, 100), and seats 3
	 * and 4 the left-hand one at (-71, 100); after 0.5 s it rises 150 pixels while fading out over
	 * 1 s.
	 */
	public final void playWinEffect() {
		if (seat != 0) {
			Image effectImage;
			if (seat == 1 || seat == 2) {
				effectImage = new Image(GameAssets.winEffectRightRegion);
				effectImage.setPosition(100, 100);
			} else {
				effectImage = new Image(GameAssets.winEffectLeftRegion);
				effectImage.setPosition(-71, 100);
			}

			this.content.addActor(effectImage);
			// Z-index 50 keeps the floating effect above the avatar and labels in content.
			effectImage.setZIndex(50);

			effectImage.addAction(Actions.delay(0.5f, Actions.parallel(
					Actions.moveBy(0, 150, 1),
					Actions.alpha(0, 1)
			)));

			this.effectActors.add(effectImage);
		}
	}

	/**
	 * Same placement and timing as playWinEffect, but the lose image rises only 100 pixels.
	 */
	public final void playLoseEffect() {
		if (seat != 0) {
			Image effectImage;
			if (seat == 1 || seat == 2) {
				effectImage = new Image(GameAssets.loseEffectRightRegion);
				effectImage.setPosition(100, 100);
			} else {
				effectImage = new Image(GameAssets.loseEffectLeftRegion);
				effectImage.setPosition(-71, 100);
			}

			this.content.addActor(effectImage);
			effectImage.setZIndex(50);

			effectImage.addAction(Actions.delay(0.5f, Actions.parallel(
					Actions.moveBy(0, 100, 1),
					Actions.alpha(0, 1)
			)));

			effectActors.add(effectImage);
		}
	}

	/**
	 * Releases every font, texture, atlas and widget this seat created; nameFont, loseFont and
	 * winFont are always assigned in the constructor or setTitle, so they skip the null checks.
	 */
	public final void dispose2() {
		if (levelFont != null) {
			levelFont.dispose();
		}

		if (titleFont != null) {
			titleFont.dispose();
		}

		if (seatBadge != null) {
			seatBadge.dispose();
		}

		if (this.texture != null) {
			this.texture.dispose();
		}

		if (goldBar != null) {
			goldBar.dispose();
		}

		if (skinAtlas != null) {
			skinAtlas.dispose();
		}

		if (this.levelBadge != null) {
			this.levelBadge.dispose();
		}

		this.nameFont.dispose();
		this.loseFont.dispose();
		this.winFont.dispose();
	}

	public final void showProgressBar() {
		if (seat != 0) {
			this.progressBar.addAction(Actions.scaleTo(1, 1, 0.2f));
			this.progressBar.setVisible(true);

			// Records the current displayed score as the full-bar value, e.g. 800, so a later
			// updateScore(200) scales the bar to 0.25 height.
			this.fullScore = getScore();
		}
	}

	public final void hideProgressBar() {
		this.progressBar.setVisible(false);
	}

	public final void flushGold() {
		if (this.goldBar != null) {
			this.goldBar.refreshProgress();
		}
	}

	public final void updateCombo(int count) {
		if (this.comboBar != null) {
			comboBar.activateStar(count);
		}
	}

	/**
	 * The old font is disposed before the new one is built; the new font holds only the title's
	 * characters plus 0, 1 and 2.
	 */
	public final void setTitle(String title) {
		nameFont.dispose();
		nameFont = GameAssets.createBitmapFont(title + "012", 15);
		this.titleLabel.setStyle(new Label.LabelStyle(nameFont, Color.WHITE));
		this.titleLabel.setText(title);
	}

	/**
	 * The banner resets to zero scale and grows to 1.5 over 0.3 s, shown only if removeThjImages
	 * has not set dismissed. Each card gets z-index i + 11, above the banner at 10, and is then
	 * reskinned from cardNames by index and grown to 1.4 around its centre. An empty array changes
	 * no faces, and a missing index throws JSONException, which is printed and skips that card.
	 */
	public final void revealCards(JSONArray cardNames) {
		bannerImage.addAction(Actions.scaleTo(0, 0));
		if (!dismissed) {
			bannerImage.setVisible(true);
		}
		bannerImage.addAction(Actions.scaleTo(1.5f, 1.5f, 0.3f));
		bannerImage.setZIndex(10);

		for (int i = 0; i < this.cardImages.size(); i++) {
			cardImages.get(i).setZIndex(i + 11);

			if (cardNames.length() != 0) {
				try {
					cardImages.get(i).setOrigin(cardImages.get(i).getWidth() / 2,
							cardImages.get(i).getHeight() / 2);
					cardImages.get(i).setDrawable(
							new TextureRegionDrawable(GameAssets.findCardRegion(cardNames.getString(i))));
					cardImages.get(i).addAction(Actions.scaleTo(1.4f, 1.4f, 0.5f));
					cardImages.get(i).toFront();
				}
				catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public final void setReady(boolean ready) {
		this.ready = ready;
	}

	public final boolean isThjEnabled() {
		return this.thjEnabled;
	}

	public final int getBet() {
		return this.bet;
	}

	/**
	 * The zero check runs before adding, so the first call while the total is 0 reveals the coin
	 * label and icon even when addCoin is 0.
	 */
	public final void addScore(int addCoin) {
		if (score == 0) {
			coinLabel.setVisible(true);
			coinIcon.setVisible(true);
		}

		score += addCoin;

		this.coinLabel.setText(score + "");
	}

	/**
	 * Same index mapping as revealCards, but without animation; each reskinned card is forced to
	 * 43 by 63 pixels.
	 */
	public final void setCardSkins(JSONArray cardSkins) {
		for (int i = 0; i < this.cardImages.size(); i++) {
			cardImages.get(i).setZIndex(i + 11);

			if (cardSkins.length() != 0) {
				try {
					cardImages.get(i).setDrawable(
							new TextureRegionDrawable(GameAssets.findCardRegion(cardSkins.getString(i))));
					cardImages.get(i).setSize(43, 63);
				}
				catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public final void setFlipped(boolean flipped) {
		this.flipped = flipped;
	}

	public final void updateScore(int score) {
		scoreLabel.setText(String.valueOf(score));
		levelBadge.setProgress(score);
		// With fullScore still 0, any positive score takes the else branch and shows a full bar,
		// and a score at or below 0 collapses it.
		if (score < this.fullScore) {
			float progressRatio = (score * 1f) / this.fullScore;
			if (score > 0) {
				this.progressBar.addAction(Actions.scaleTo(1, progressRatio, 0.2f));
			} else {
				this.progressBar.addAction(Actions.scaleTo(1, 0, 0.2f));
			}
		} else {
			this.progressBar.addAction(Actions.scaleTo(1, 1, 0.2f));
		}
	}

	public final void showTicket(boolean result) {
		this.ticketImage.setVisible(result);
		// Every call snaps the ticket from 3x down to 1x in 0.1 s, visible or not.
		ticketImage.addAction(Actions.sequence(Actions.scaleTo(3, 3), Actions.scaleTo(1, 1, 0.1f)));

		// Only a positive result on seats other than 0 floats the side image, with the same
		// placement as the win effect.
		if (result && seat != 0) {
			Image effectImage;
			if (seat == 1 || seat == 2) {
				effectImage = new Image(GameAssets.ticketRightRegion);
				effectImage.setPosition(100, 100);
			} else {
				effectImage = new Image(GameAssets.ticketLeftRegion);
				effectImage.setPosition(-71, 100);
			}

			this.content.addActor(effectImage);
			effectImage.setZIndex(50);

			effectImage.addAction(Actions.delay(0.5f, Actions.parallel(
					Actions.moveBy(0, 100, 1),
					Actions.alpha(0, 1)
			)));

			effectActors.add(effectImage);
		}
	}

	public final boolean isReady() {
		return this.ready;
	}

	public final void showMoneyChange(int money) {
		Actor effectActor;
		// A positive amount uses MoneyCounterWindow. Zero or a negative amount becomes a label in
		// the lose font, e.g. -500 shows "-500".
		if (money > 0) {
			effectActor = new MoneyCounterWindow(money);
		} else {
			Label.LabelStyle labelStyle = new Label.LabelStyle(this.loseFont, null);
			String getMoneyString = String.valueOf(money);

			effectActor = new Label(getMoneyString, labelStyle);
		}

		if (seat == 0) {
			// Seat 0 centres the actor in a 200-pixel width, e.g. width 80 gives x 60; other seats
			// use the right or left offset of their side.
			effectActor.setPosition((200 - effectActor.getWidth()) / 2, 150);
		} else if (seat == 1 || seat == 2) {
			((Actor) effectActor).setPosition(150, 60);
		} else {
			((Actor) effectActor).setPosition(-121, 60);
		}

		this.content.addActor(effectActor);

		// Only labels get the delayed 5-second rise and 1-second fade; the counter window is left
		// to manage itself.
		if (effectActor instanceof Label) {
			((Actor) effectActor).addAction(Actions.delay(0.5f, Actions.sequence(
					Actions.moveBy(0, 150, 5),
					Actions.alpha(0, 1)
			)));
		}

		effectActors.add((Actor) effectActor);
	}

	public final boolean isFlipped() {
		return flipped;
	}

	public final ResultDial getReadyPanel() {
		return readyPanel;
	}

	public final String getSkinName() {
		return this.skinName;
	}

	public final int getRound() {
		return this.round;
	}

	public final void advanceRound() {
		round++;
	}

	// The server seat; GameUtils.sortSeats orders the table by it.
	public final int getOrder() {
		return this.seatIndex;
	}

	public final boolean isDismissed() {
		return this.dismissed;
	}

	/**
	 * Setting dismissed also stops revealCards from making the banner visible from then on.
	 */
	public final void removeThjImages() {
		if (thjImageA != null) {
			thjImageA.remove();
		}

		if (thjImageB != null) {
			thjImageB.remove();
		}

		dismissed = true;
	}

	public final Image getAvatarImage() {
		return avatarImage;
	}

	/**
	 * Starts an asynchronous lookup keyed by userName, and the result goes to
	 * UserActorSkinListener; exceptions thrown while starting it are only printed.
	 */
	public final void loadSkin() {
		try {
			GameUtils.fetchTextAsync("http://skin.example:7111/skin-now?uname=" + this.userName,
					new UserActorSkinListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void loadAvatar() {
		// Paths of 30 characters or fewer are treated as the default avatar and only logged;
		// longer ones are loaded from local storage with ImageDataListener as the callback.
		if (this.avatarUrl.length() > 30) {
			GameUtils.loadFromSdCard(this.avatarUrl, new ImageDataListener(this));
		} else {
			System.out.println("是默认头像");
		}
	}

	public final void resetScore() {
		// coinLabel is not refreshed here; the next addScore sees a total of 0, reveals the coin
		// widgets and rewrites the text.
		this.score = 0;
	}

	public final LetterBanner getSeatBadge() {
		return seatBadge;
	}

	public final Group getHintGroup() {
		return hintGroup;
	}

	public final int getSeat() {
		return seat;
	}

	public final boolean isFinished() {
		return finished;
	}

	/**
	 * Marks the seat finished and adds the finish image to overlay at z-index 50. For seats other
	 * than 0, it first removes the current effect actors, turns card 0 into the lose card sized to
	 * that region and clears the other cards' faces. The finish image sits at anchor.x + 20 for
	 * seats 3 and 4, + 15 for seats 1 and 2, and + 49 with no drop for seat 0.
	 */
	public final void showFinish() {
		this.finished = true;

		Image finishImage = new Image(GameAssets.finishRegion);
		if (seat != 0) {
			for (int i = 0; i < effectActors.size(); i++) {
				effectActors.get(i).remove();

				if (effectActors.get(i) instanceof MoneyCounterWindow) {
					((MoneyCounterWindow) effectActors.get(i)).dispose();
				}
			}

			if (seat >= 3) {
				finishImage.setPosition(this.anchor[0] + 20, this.anchor[1] - 10);
			} else {
				finishImage.setPosition(this.anchor[0] + 15, this.anchor[1] - 10);
			}

			for (int i = 0; i < cardImages.size(); i++) {
				if (i == 0) {
					cardImages.get(i).setDrawable(StageAnimations.newDrawable(GameAssets.loseCardRegion));

					cardImages.get(i).setWidth(GameAssets.loseCardRegion.getRegionWidth());
					cardImages.get(i).setHeight(GameAssets.loseCardRegion.getRegionHeight());
				} else {
					cardImages.get(i).setDrawable(null);
				}
			}

		} else {
			finishImage.setPosition(this.anchor[0] + 49, this.anchor[1]);
		}

		overlay.addActor(finishImage);
		finishImage.setZIndex(50);

		this.effectActors.add(finishImage);
	}

	public final boolean isDealt() {
		return this.dealt;
	}

	public final boolean isStood() {
		return this.stood;
	}

	public final void dealCards() {
		// Seats 0 to 2 fan right: card 0 stays and card i moves to anchor.x + 25i in 0.2 s, e.g.
		// with anchor.x 205, card 2 goes to 255.
		if (seat < 3) {
			for (int i = 0; i < cardImages.size(); i++) {
				Actor card = cardImages.get(i);
				if (i == 0) {
					card.setZIndex(i + 10);
				} else {
					card.addAction(Actions.moveTo(anchor[0] + (i * 25), anchor[1], 0.2f));
					card.setZIndex(i + 10);
				}
			}
		} else {
			// Seats 3 and above walk backwards: the last card stays and the others go to anchor.x
			// + 15i - 10 * shift. With three cards, card 1 goes to x + 5 and card 0 to x - 20.
			int shift = 1;
			int i;
			for (i = cardImages.size() - 1; i >= 0; --i) {
				Actor card = cardImages.get(i);
				if (i == cardImages.size() - 1) {
					card.setZIndex(i + 10);
				} else {
					card.addAction(Actions.moveTo(anchor[0] + (i * 15) + (shift * -10), anchor[1], 0.2f));
					card.setZIndex(i + 10);
					++shift;
				}
			}
		}

		this.dealt = true;

		Image playerEffectImage;
		// Unlike the win and lose effects this also runs for seat 0, which takes the left-hand
		// image.
		if (seat == 1 || seat == 2) {
			playerEffectImage = new Image(GameAssets.dealRightRegion);
			playerEffectImage.setPosition(100, 100);
		} else {
			playerEffectImage = new Image(GameAssets.dealLeftRegion);
			playerEffectImage.setPosition(-71, 100);
		}

		this.content.addActor(playerEffectImage);
		playerEffectImage.setZIndex(50);

		playerEffectImage.addAction(Actions.delay(0.5f, Actions.parallel(
				Actions.moveBy(0, 150, 1),
				Actions.alpha(0, 1)
		)));

		this.effectActors.add(playerEffectImage);

		// The deal mark goes in overlay beside the cards: + 75 for seat 0, + 10 for seats 3 and 4
		// and + 25 for seats 1 and 2, the latter two also 10 pixels lower.
		Image dealMark = new Image(GameAssets.dealMarkRegion);
		if (seat == 0) {
			dealMark.setPosition(anchor[0] + 75, anchor[1]);
		} else if (seat >= 3) {
			dealMark.setPosition(anchor[0] + 10, anchor[1] - 10);
		} else {
			dealMark.setPosition(anchor[0] + 25, anchor[1] - 10);
		}

		overlay.addActor(dealMark);
		dealMark.setZIndex(50);

		effectActors.add(dealMark);
	}

	/**
	 * For seats other than 0, floats the side stand image and turns every card face to the lose
	 * back. Every seat then gets a stand mark in overlay at z-index 55, above the deal and finish
	 * marks at 50.
	 */
	public final void stand() {
		this.stood = true;

		Image standMark;
		if (seat != 0) {
			if (seat == 1 || seat == 2) {
				standMark = new Image(GameAssets.standRightRegion);
				standMark.setPosition(100, 100);
			} else {
				standMark = new Image(GameAssets.standLeftRegion);
				standMark.setPosition(-71, 100);
			}

			this.content.addActor(standMark);

			standMark.addAction(Actions.delay(0.5f, Actions.parallel(
					Actions.moveBy(0, 100, 1),
					Actions.alpha(0, 1)
			)));

			standMark.setZIndex(50);

			this.effectActors.add(standMark);

			for (int i = 0; i < cardImages.size(); i++) {
				cardImages.get(i).setDrawable(new TextureRegionDrawable(GameAssets.cardBackLoseRegion));
			}
		}

		standMark = new Image(GameAssets.standMarkRegion);
		if (seat == 0) {
			standMark.setPosition(anchor[0] + 49, anchor[1]);
		} else {
			if (seat >= 3) {
				standMark.setPosition(anchor[0] + 10, anchor[1] - 10);
			} else {
				standMark.setPosition(anchor[0] + 25, anchor[1] - 10);
			}
		}

		this.overlay.addActor(standMark);
		standMark.setZIndex(55);

		effectActors.add(standMark);
	}

	/**
	 * Returns the live list, so anything added here is what reset, dealCards, stand and showFinish
	 * act on.
	 */
	public final List<Image> getCardImages() {
		return cardImages;
	}

	public final float[] getAnchor() {
		return this.anchor;
	}

	public final Group getContent() {
		return this.content;
	}

	/**
	 * Names longer than 6 characters keep their first and last two characters around "**", e.g.
	 * "abcdefgh" becomes "ab**gh"; shorter names are returned unchanged.
	 */
	private static String shortenName(String str) {
		return str.length() > 6 ? str.substring(0, 2) + "**" +
				str.substring(str.length() - 2, str.length()) : str;
	}
}
