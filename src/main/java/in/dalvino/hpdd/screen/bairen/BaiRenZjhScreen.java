/*
 * Runs a four-area betting table on a fixed stage, driven by server messages that arrive in the
 * shared GameApp.receivedData list. The constructor builds the whole scene, reads per-account
 * preferences, and sends a request carrying the cached options version. Each render frame drains
 * the message list and dispatches on element 0: state changes go to stateHandler, bets to
 * updateBet, option lists to loadBetOptions, and a deal message stores cardData and starts
 * dealNextCard. dealNextCard places fifteen card backs, then stepDeal reveals one hand of three
 * per call. Both walk flyingChips through the shared animIndex, so the two steps must keep the
 * same card order.
 */
package in.dalvino.hpdd.screen.bairen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import in.dalvino.hpdd.GameApp;
import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.util.GameUtils;
import in.dalvino.hpdd.util.TimedEntryList;
import in.dalvino.hpdd.screen2.BaseScreen;

import in.dalvino.hpdd.ui.MessageFeed;
import in.dalvino.hpdd.ui.RewardPopup;
import in.dalvino.hpdd.ui.StarParticleActor;
import in.dalvino.hpdd.ui.TiledRegionGroup;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import static com.badlogic.gdx.graphics.GL20.GL_COLOR_BUFFER_BIT;
import static com.badlogic.gdx.graphics.Texture.TextureFilter.Linear;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

public final class BaiRenZjhScreen extends BaseScreen<GameApp> {
    /**
     * Shows element 6 of message 15.
     */
    Label countLabel;
    ImageButton dealerUpButton;
    /**
     * Stays all null until loadBetOptions builds the zones, so every use of it checks for null or
     * depends on a bet message.
     */
    BetZone[] betButtons = new BetZone[4];
    /**
     * Reset to zero whenever a new round starts in stateHandler.
     */
    int turnCounter = 0;
    WinLoseBoard resultBoard;
    // 筹码值数组
    private int[] chipValues = {100, 200, 500, 1000};
    InputProcessor listener = new BackKeyInput(this);
    private Stage stage;
    private ToolbarPanel bottomBar;
    private TimerWindow timerWidget;
    // 自定义组件
    private InfoWindow tipWidget;
    private Group trendGroup;
    private Group chipGroup;
    private RoundStatusPanel trendRow;
    private ScrollPane trendScroll;
    // 成员变量
    private int gameState; // 游戏状态
    /**
     * Taken from the first bet-area entry of the deal data; its sign picks the win or lose popup
     * once every hand is shown.
     */
    private int winSum;    // 赢得金额
    /**
     * Adds up element 4 of this player's own bet messages and is cleared at each new round.
     */
    int totalWon = 0;
    private ScorePopup resultView;
    private JSONArray cardData; // 卡牌数据
    private Texture bgTexture;
    private TextureAtlas atlas;
    // 字体
    private BitmapFont labelFont;
    private BitmapFont numberFont;
    private BitmapFont winFont;
    private BitmapFont resultFont;
    private BitmapFont descFont;
    private Image[] chipImages = new Image[4];
    //界面元素
    private Image bgImage;
    private Image tabImage;
    private Image arrowImage;
    private Image resultInfoImage;
    private Image titleImage;
    private Image chipsBgImage;
    private Image dealerIcon;
    private Image dealerMark;
    private Image avatarImage;
    //下注相关
    private SlidePanel[] betBackgrounds = new SlidePanel[4];
    private Label[] scoreLabels = new Label[4];
    private Label[] outcomeLabels = new Label[4];
    private TextLabelGroup[] multiplierLabels = new TextLabelGroup[4];
    private Label[] betTotalLabels = new Label[4];
    private InputMultiplexer inputMux;
    private TimedEntryList taskQueue;
    private Label nameLabel;
    private Label scoreLabel;
    private Label systemLabel;
    private Label rulesLabel;
    private Label hintLabel;
    private Label trendTitleLabel;
    private ImageButton bankButton;
    private BeijingTimeLabel timeLabel;
    private TiledRegionGroup resultBanner;
    private MessageFeed messageFeed;
    /**
     * Index into flyingChips shared by dealNextCard and stepDeal: 0 to 15 while cards fly in, then
     * reset to 0 and advanced by 3 per revealed hand.
     */
    private int animIndex = 0;
    /**
     * Which of the five cardData entries stepDeal shows next; a value of 5 means all hands are
     * shown and the result popup is due.
     */
    private int dealStep = 0;
    /**
     * Holds the dealt card images in deal order, three per hand, so hand k uses entries 3k to
     * 3k+2.
     */
    private List<Image> flyingChips = new ArrayList<>();
    private List<RoundStatusPanel> trendRows = new ArrayList<>();
    private boolean scoreChanged = false;
    /**
     * Running total last drawn for each area, so updateBet only adds chips for the increase.
     */
    private int[] lastBetAmounts = new int[4];
    private List<Image> popupImages = new ArrayList<>();
    private List<Label> popupLabels = new ArrayList<>();
    private Image dealerAvatarImage;
    private Sound cheerSound = Gdx.audio.newSound(Gdx.files.internal("data/sound/cheer1.mp3"));
    /**
     * Row 0 is the first hand's spot; rows 1 to 4 sit above the four bet areas, 160 px apart,
     * matching the bet zone spacing.
     */
    private float[][] dealPositions = {
            {330, 346},
            {25, 80},
            {185, 80},
            {345, 80},
            {505, 80}
    };
    private Preferences prefs;
    private int playCount;
    /**
     * Persisted separately from playCount and checked against 10 in stateHandler to enforce the
     * trial limit.
     */
    private int todayPlayCount;

    public BaiRenZjhScreen(GameApp game) {
        super(game);
        GameAssets.loadGameAssets();
        // Fixed 800×480 virtual area; every position set below uses those units.
        stage = new Stage(800, 480, false);
        taskQueue = new TimedEntryList();
        GameAssets.bgMusic.stop();
        // The preferences key is per user, because it is prefixed with the player's tag. Play
        // counts and the cached bet options are kept separately for each account.
        prefs = Gdx.app.getPreferences(GameAssets.player.getTag() + "bairen");
        playCount = prefs.getInteger("playCount", 0);
        todayPlayCount = prefs.getInteger("todayPlayCount", 0);
        float version = prefs.getFloat("bairenVersion", 0.0F);
        Gdx.app.log("BaiRenZJHScreen", version + "");
        // Sends the cached options version; a reply of type 62 in render replaces the cache and
        // builds the bet zones.
        game.socket.emit("[62," + version + "]");
        String s = prefs.getString("bairenInfo", "");
        Gdx.app.log("BaiRenZJHScreen", s);
        // Cached options are queued straight away, so zones can appear before the server answers.
        if (s.length() > 0)
            taskQueue.add(new LoadJsonAction(this, s));
        FileHandle bairen = Gdx.files.internal("data/bairen/pack");
        atlas = new TextureAtlas(bairen);
        trendGroup = new Group();
        trendScroll = new ScrollPane(trendGroup);
        trendScroll.setSize(128, 270);
        trendScroll.setPosition(672, 0);
        labelFont = GameAssets.createBitmapFont("当前回合庄家通杀走胜负势图0123456789X", 18);
        // The character set includes the player's name, and nameLabel draws that name with this
        // font.
        numberFont = GameAssets.createBitmapFont(GameAssets.player.getName() + "-0123456789系统随机庄【绝不作弊】", 18);
        winFont = new BitmapFont(Gdx.files.internal("data/bairen/font/winfont.fnt"), false);
        winFont.getRegion().getTexture().setFilter(Linear, Linear);
        resultFont = new BitmapFont(Gdx.files.internal("data/bairen/font/result.fnt"), false);
        resultFont.getRegion().getTexture().setFilter(Linear, Linear);
        descFont = new BitmapFont(Gdx.files.internal("data/bairen/font/desc.fnt"), false);
        descFont.getRegion().getTexture().setFilter(Linear, Linear);
        Label.LabelStyle labelStyle = new Label.LabelStyle(numberFont, Color.WHITE);
        Label.LabelStyle numberStyle = new Label.LabelStyle(numberFont, Color.YELLOW);
        Label.LabelStyle hintStyle = new Label.LabelStyle(descFont, Color.WHITE);
        nameLabel = new Label(GameAssets.player.getName(), labelStyle);
        scoreLabel = new Label(GameAssets.player.getTotal() + "", numberStyle);
        systemLabel = new Label("系统随机庄", labelStyle);
        rulesLabel = new Label("【绝不作弊】", labelStyle);
        countLabel = new Label("0", numberStyle);
        hintLabel = new Label("请下注", hintStyle);
        hintLabel.setWidth(670);
        // An alignment of 1 centres the text across the 670 px width; the label starts fully
        // transparent until a state message fades it in.
        hintLabel.setAlignment(1);
        hintLabel.addAction(alpha(0));
        hintLabel.setPosition(0, 85);
        Label.LabelStyle titleStyle = new Label.LabelStyle(labelFont, Color.BLACK);
        trendTitleLabel = new Label("走势图", titleStyle);
        trendTitleLabel.setPosition(677, 303);
        systemLabel.setPosition(570, 386);
        rulesLabel.setPosition(565, 366);
        countLabel.setPosition(580, 347);
        nameLabel.setPosition(155, 36);
        scoreLabel.setPosition(175, 5);
        Image note = new Image(atlas.findRegion("opentime"));
        Image imageBuy = new Image(atlas.findRegion("bettime"));
        Image th = new Image(atlas.findRegion("thinktime"));
        timerWidget = new TimerWindow(note, imageBuy, th);
        timerWidget.setPosition(23, 348);
        tipWidget = new InfoWindow(winFont);
        // Anchors the widget's top edge at y=416 whatever its height; deal animations start from
        // this widget's position.
        tipWidget.setPosition(230, 416 - tipWidget.getHeight());
        resultBoard = new WinLoseBoard(resultFont);
        resultBoard.setPosition(425, 370);
        bottomBar = new ToolbarPanel(game, new Image(atlas.findRegion("shanxing")));
        bottomBar.setPosition(0, 0);
        chipGroup = new Group();
        bgTexture = new Texture(Gdx.files.internal("data/bairen/bg.jpg"));
        bgTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        bgImage = new Image(bgTexture);
        tabImage = new Image(atlas.findRegion("tab2"));
        tabImage.setPosition(674, 300);
        arrowImage = new Image(atlas.findRegion("jiantou"));
        arrowImage.setPosition(480, 70);
        arrowImage.setOrigin(arrowImage.getWidth() / 2, arrowImage.getHeight() / 2);
        resultInfoImage = new Image(atlas.findRegion("resultInfo"));
        resultInfoImage.setPosition(655, 0);
        titleImage = new Image(atlas.findRegion("title"));
        chipsBgImage = new Image(atlas.findRegion("chipsBg"));
        chipsBgImage.setPosition(106, 0);
        dealerIcon = new Image(GameAssets.avatarFrameRegion);
        dealerMark = new Image(atlas.findRegion("zuang"));
        dealerMark.setPosition(495, 345);
        dealerIcon.setSize(55, 55);
        avatarImage = new Image(GameAssets.player.getIcon().getDrawable());
        avatarImage.setSize(65, 65);
        avatarImage.setPosition(86, 4);
        dealerIcon.setPosition(513, 349);
        titleImage.setPosition(44, 426);
        dealerUpButton = new ImageButton(new TextureRegionDrawable(atlas.findRegion("shangzuang1")), new TextureRegionDrawable(atlas.findRegion("shangzuang2")));
        dealerUpButton.setPosition(693, 342);
        dealerUpButton.setName("65");
        bankButton = new ImageButton(new TextureRegionDrawable(GameAssets.exitRegion), new TextureRegionDrawable(GameAssets.exitDownRegion));
        dealerAvatarImage = new Image(atlas.findRegion("zuangTouXiang"));
        resultBanner = new TiledRegionGroup(GameAssets.sysMsgRegion, 2);
        resultBanner.setPosition((800 - resultBanner.getWidth()) / 2, 410);
        Image lb = new Image(GameAssets.labaRegion);
        lb.setPosition(3, 5);
        resultBanner.addActor(lb);
        resultBanner.addAction(alpha(0));
        messageFeed = new MessageFeed(resultBanner);
        messageFeed.setSize(490, 28);
        messageFeed.setPosition(174, 425);
        dealerAvatarImage.setPosition(510, 348);
        bankButton.setPosition(700, 425);

        // Actors draw in the order they are added, so the background goes first and the bottom bar
        // goes last among these; dividers, bet slots and chips are added after it.
        stage.addActor(bgImage);
        stage.addActor(tipWidget);
        stage.addActor(resultBoard);
        stage.addActor(chipGroup);
        stage.addActor(chipsBgImage);
        stage.addActor(timerWidget);
        stage.addActor(resultInfoImage);
        stage.addActor(tabImage);
        stage.addActor(trendTitleLabel);
        stage.addActor(avatarImage);
        stage.addActor(nameLabel);
        stage.addActor(scoreLabel);
        stage.addActor(titleImage);
        stage.addActor(bankButton);
        stage.addActor(dealerUpButton);
        stage.addActor(dealerAvatarImage);
        stage.addActor(dealerIcon);
        stage.addActor(dealerMark);
        stage.addActor(rulesLabel);
        stage.addActor(countLabel);
        stage.addActor(systemLabel);
        stage.addActor(hintLabel);
        stage.addActor(arrowImage);
        stage.addActor(trendScroll);
        stage.addActor(resultBanner);
        stage.addActor(messageFeed);
        stage.addActor(bottomBar);
        addDividers();
        initBetSlots();
        initChips();
        bankButton.addListener(new LeaveClickListener(this));
        dealerUpButton.addListener(new BankerToggleListener(this));
    }

    // 添加分隔线
    private void addDividers() {
        // Three vertical dividers at x=704, 736 and 768 split the 128 px trend column into four 32
        // px slots.
        for (int i = 0; i < dividerImages.length; i++) {
            dividerImages[i] = new Image(atlas.findRegion("fengeS"));
            dividerImages[i].setPosition(672 + 32 * (i + 1), 0);
            stage.addActor(dividerImages[i]);
        }
    }

    private Image[] dividerImages = new Image[3];

    // 设置分数
    private void setScore(int num) {
        // Updates the player model and the on-screen total together, so the two always show the
        // same number.
        GameAssets.player.setTotal(num);
        scoreLabel.setText(String.valueOf(num));
    }

    // 生成筹码
    private void spawnChips(int count, float xBase, String name) {
        // Draws one chip and a value label per count, each placed at random inside a 145×100 box
        // above the area starting at xBase.
        Label.LabelStyle style = new Label.LabelStyle(resultFont, null);
        for (int i = 0; i < count; i++) {
            Image chip = new Image(GameAssets.chipsAtlas.findRegion(name));
            Label valLabel = new Label(name, style);
            // Subtracting the chip width keeps the whole chip inside the box.
            float randX = (float) Math.random() * (145f - chip.getWidth());
            float randY = (float) Math.random() * (100f - chip.getHeight());

            chip.setPosition(xBase + randX, 232f + randY);
            valLabel.setPosition(xBase + randX, 232f + randY);
            valLabel.addAction(alpha(0));
            chip.addAction(alpha(0));

            stage.addActor(chip);
            stage.addActor(valLabel);
            popupImages.add(chip);
            popupLabels.add(valLabel);

            // Each chip fades in 0.5 s after the one before it, so a stack appears one chip at a
            // time.
            chip.addAction(delay(i * 0.5f, sequence(alpha(1, 0.1f))));
            // The value label pops in, rises 50 px and is then handed to RemoveLabelTask; the chip
            // stays in popupImages until stateHandler clears it.
            valLabel.addAction(delay(i * 0.5f, sequence(
                    alpha(1),
                    moveBy(0, 50, 0.3f),
                    run(new RemoveLabelTask(this, valLabel))
            )));
        }
    }

    // 更新下注总额，并按差额生成筹码
    private void updateBet(int index, int betAmount) {
        // Splits only the increase over the last shown total into chips, using the largest
        // denominations first.
        float x = betBackgrounds[index].getX();
        int diff = betAmount - lastBetAmounts[index];
        lastBetAmounts[index] = betAmount;
        // Below 200 only 100-chips are used; for example, 150 gives one chip, and any remainder
        // under 100 draws nothing.
        if (diff < 200) {
            spawnChips(diff / 100, x, "100");
        } else if (diff >= 200 && diff < 500) {
            // For example, 350 gives one 200 and one 100.
            int a = diff / 200;
            int b = (diff % 200) / 100;
            spawnChips(a, x, "200");
            spawnChips(b, x, "100");
        } else if (diff >= 500 && diff < 1000) {
            int a = diff / 500;        // 500的个数
            int b = diff % 500 / 200;  // 200的个数
            int c = diff % 500 % 200 / 100; // 100的个数
            spawnChips(a, x, "500");
            spawnChips(b, x, "200");
            spawnChips(c, x, "100");
        } else if (diff >= 1000) {
            // For example, 1700 gives one 1000, one 500, one 200 and no 100.
            int a = diff / 1000;
            int b = diff % 1000 / 500;
            int c = diff % 1000 % 500 / 200;
            int d = diff % 1000 % 500 % 200 / 100;
            spawnChips(a, x, "1000");
            spawnChips(b, x, "500");
            spawnChips(c, x, "200");
            spawnChips(d, x, "100");
        }
        // 更新 betTotalLabels
        betTotalLabels[index].setText(betAmount + "");
        betTotalLabels[index].toFront();
    }

    /**
     * Chooses the option set whose hour window holds the current local hour, then builds one bet
     * zone per option after the first.
     */
    void loadBetOptions(JSONArray arr) {
        int hour = new Date().getHours();
        JSONArray options = new JSONArray();
        for (int i = 0; i < arr.length(); i++) {
            JSONObject range = arr.optJSONObject(i);
            // Ordinary entries match when a ≤ hour < b; an entry with a of 22 wraps past midnight
            // and matches hours 22, 23, 0 and 1.
            if (range.optInt("a") != 22) {
                if (hour >= range.optInt("a") && hour < range.optInt("b")) {
                    options = range.optJSONArray("c");
                    break;
                }
            } else if (hour >= 22 || hour < 2) {
                options = range.optJSONArray("c");
                break;
            }
        }
        // If no window matches, options stays empty and no zones or time label are built.
        if (options.length() != 0) {
            timeLabel = new BeijingTimeLabel(options.optString(0));
            timeLabel.setPosition(250 - 80, 446);
            stage.addActor(timeLabel);
            String[] indexStrings = {"A.", "B.", "C.", "D."};
            // Option 0 feeds the time label; options from index 1 become zones A., B. and so on,
            // 160 px apart, with i counting the zones built.
            for (int j = 1, i = 0; j < options.length(); j++) {
                betButtons[i] = new BetZone(atlas.findRegion("bet1"), atlas.findRegion("bet2"), game, i + 1, indexStrings[i] + options.optString(j));
                betButtons[i].setPosition(20 + 160 * i, 170);
                // Zones built during betting can be touched at once; otherwise SetTouchableAction
                // turns them on later.
                betButtons[i].setTouchable(gameState == 2 ? Touchable.enabled : Touchable.disabled);
                stage.addActor(betButtons[i]);
                betButtons[i].addListener(new PlaceBetListener(this, betButtons[i]));
                i++;
            }
        }
    }

    // 初始化下注区域
    private void initBetSlots() {
        // Each of the four columns is 160 px wide: a background panel, the result score and
        // outcome labels, a multiplier, and the area's bet total at the top.
        Label.LabelStyle style = new Label.LabelStyle(resultFont, null);
        for (int i = 0; i < betBackgrounds.length; i++) {
            betBackgrounds[i] = new SlidePanel(atlas.findRegion("touzhubg"), resultFont);
            betBackgrounds[i].setPosition(20 + 3 + 160 * i, 174);
            scoreLabels[i] = new Label("", style);
            scoreLabels[i].setSize(153, 24);
            scoreLabels[i].setAlignment(1);
            scoreLabels[i].setPosition(20 + 160 * i, 150);
            outcomeLabels[i] = new Label("            ", style);
            outcomeLabels[i].setHeight(24);
            outcomeLabels[i].setWidth(100);
            outcomeLabels[i].setPosition(125 + 160 * i, 110);
            multiplierLabels[i] = new TextLabelGroup("", style);
            multiplierLabels[i].setPosition(125 + 160 * i, 80);

            betTotalLabels[i] = new Label("", style);
            betTotalLabels[i].setPosition(20 + 160 * i, 320);
            betTotalLabels[i].setSize(153, 24);
            betTotalLabels[i].setAlignment(1);
            betTotalLabels[i].setFontScale(1.2f);
            stage.addActor(betBackgrounds[i]);
            stage.addActor(scoreLabels[i]);
            stage.addActor(outcomeLabels[i]);
            stage.addActor(multiplierLabels[i]);
            stage.addActor(betTotalLabels[i]);
            multiplierLabels[i].setName("beishu" + i);
        }
    }

    /**
     * Chips whose index exceeds playCount stay dimmed and untouchable; for example, with playCount
     * 1 only the 100 and 200 chips can be enabled.
     */
    final void refreshChipStates() {
        for (int i = 0; i < chipImages.length; i++) {
            chipImages[i].clearActions();
            chipImages[i].addAction(scaleTo(1, 1, 0.1f));
            // Chips at or below playCount change only in state 2; in other states they keep
            // whatever touch and alpha they had.
            if (i > playCount) {
                chipImages[i].setTouchable(Touchable.disabled);
                chipImages[i].addAction(alpha(0.5f));
            } else if (gameState == 2) {
                chipImages[i].setTouchable(Touchable.enabled);
                chipImages[i].addAction(alpha(1));
            }
        }
    }

    // 初始化筹码
    private void initChips() {
        // The four chips sit 64 px apart starting at x=337, centred on their own origin so scale
        // actions grow from the middle.
        int startX = 337;
        for (int i = 0; i < chipImages.length; i++) {
            // 绘制筹码图片
            chipImages[i] = new Image(GameAssets.chipsAtlas.findRegion(chipValues[i] + ""));
            chipImages[i].setPosition(startX, 12);
            startX += 64;
            chipImages[i].setOrigin(chipImages[i].getWidth() / 2, chipImages[i].getHeight() / 2);
            chipImages[i].setName(chipValues[i] + "");
            chipImages[i].addListener(new SeatSelectListener(this, chipImages[i], i + 1));
            chipGroup.addActor(chipImages[i]);
        }
        refreshChipStates();
    }

    // 发牌动画
    final void dealNextCard() {
        // After all fifteen cards (five hands of three), the counter resets to 0 so stepDeal reads
        // flyingChips from the start, and the dealing sound stops.
        if (animIndex >= 15) {
            animIndex = 0;
            stepDeal();
            tipWidget.collapse();
            GameUtils.stopSound(GameAssets.fpSound);
        } else {
            if (animIndex == 0) GameUtils.loopSound(GameAssets.fpSound);
            tipWidget.expand();
            float[] tipPos = {
                    tipWidget.getX() + 4,
                    tipWidget.getY() - 10
            };

            // For example, animIndex 7 gives hand 2 and card 1, so the target is (185+25, 80) =
            // (210, 80).
            int card = animIndex / 3;
            int num = animIndex % 3;
            float[] targetPos = dealPositions[card];

            Image dealCard = new Image(GameAssets.cardBackRegion);
            dealCard.setPosition(tipPos[0], tipPos[1]);
            dealCard.setOrigin(dealCard.getWidth() / 2, dealCard.getHeight() / 2);
            // The card starts turned 90° and straightens while it moves, both over 0.2 s.
            dealCard.addAction(rotateTo(90));
            stage.addActor(dealCard);
            flyingChips.add(dealCard);
            animIndex++;
            dealCard.addAction(sequence(parallel(moveTo(targetPos[0] + num * 25, targetPos[1], 0.2f), rotateTo(0, 0.2f)), run(new ReloadTask(this))));
        }
    }

    // 步骤处理
    final void stepDeal() {
        if (dealStep < 5) {
            JSONObject data = cardData.optJSONObject(dealStep);
            JSONArray cards = data.optJSONArray("card");
            if (dealStep > 0) {
                int clip = data.optInt("clip");
                // Only entry 1 sets winSum, so the popup shows that entry's sum.
                if (dealStep == 1) winSum = data.optInt("sum");
                if (trendRow != null) {
                    // The trend row records the type value when w is 1, and 0 otherwise, in the
                    // slot for this area.
                    if (data.optInt("w") == 1) trendRow.setSlotCount(dealStep - 1, data.optInt("type"));
                    else trendRow.setSlotCount(dealStep - 1, 0);
                }
                // A positive clip marks a win and a negative one a loss; either sets scoreChanged,
                // which counts this round as played at the next state 1. A zero clip leaves the
                // score alone.
                if (clip > 0) {
                    scoreLabels[dealStep - 1].setText("+" + String.valueOf(clip));
                    outcomeLabels[dealStep - 1].setText("赢");
                    scoreChanged = true;
                    setScore(data.optInt("score"));
                } else if (clip < 0) {
                    scoreLabels[dealStep - 1].setText(clip + "");
                    outcomeLabels[dealStep - 1].setText("输");
                    scoreChanged = true;
                    setScore(data.optInt("score"));
                } else {
                    scoreLabels[dealStep - 1].setText("");
                }
                multiplierLabels[dealStep - 1].setText("X" + data.optString("type") + "倍");
                // Multipliers of 2 or more get an attention pulse, starting at five times size and
                // shrinking back over 0.3 s.
                if (data.optInt("type") >= 2)
                    multiplierLabels[dealStep - 1].addAction(sequence(scaleTo(5, 5), scaleTo(1, 1, 0.3f)));
            } else {
                taskQueue.add(new ScoreUpdateAction(this, data));
            }
            // Each card is flipped by squeezing it to zero width, swapping in the face drawable,
            // and widening it again; animIndex rises by 3 per hand to keep in step with the deal
            // order.
            for (int i = 0; i < 3; i++) {
                String cardName = cards.optString(i);
                Image dealtCard = flyingChips.get(animIndex);

                TextureRegionDrawable cardDrawable = new TextureRegionDrawable(GameAssets.cardsAtlas.findRegion(cardName));
                dealtCard.addAction(sequence(
                        scaleTo(0, 1, 0.2f),
                        run(new SetDrawableTask(this, dealtCard, cardDrawable)),
                        scaleTo(1, 1, 0.2f)
                ));
                animIndex++;
            }
            dealStep++;
            // The next reveal is driven through the task queue; dealStep is already advanced, so
            // the next call reads the following entry.
            taskQueue.add(new UpdateSceneAction(this));
        } else {
            // All five entries are shown, so the counters reset for the next deal; a winSum of
            // zero shows no popup.
            dealStep = 0;
            animIndex = 0;
            if (winSum > 0) {
                resultView = new ScorePopup(atlas.findRegion("meinv"), atlas.findRegion("winBg"), winSum, winFont);
                stage.addActor(resultView);
                // A win also adds a star effect on top, and the queue removes it later.
                StarParticleActor actor = new StarParticleActor();
                stage.addActor(actor);
                actor.toFront();
                taskQueue.add(new RemoveActorAction(this, actor));
            } else if (winSum < 0) {
                resultView = new ScorePopup(atlas.findRegion("meinv"), atlas.findRegion("loseBg"), winSum, winFont);
                stage.addActor(resultView);
            }
        }
    }

    // 资源释放
    @Override
    public final void dispose() {
        atlas.dispose();
        bgTexture.dispose();
        labelFont.dispose();
        numberFont.dispose();
        resultFont.dispose();
        timerWidget.dispose();
        winFont.dispose();
        cheerSound.dispose();
        descFont.dispose();
        bottomBar.dispose();
        // The message feed and time label are checked for null, and bet zones exist only if
        // loadBetOptions ran.
        if (messageFeed != null) messageFeed.dispose();
        if (timeLabel != null) timeLabel.dispose();
        for (int i = 0; i < betButtons.length; i++) {
            if (betButtons[i] != null) betButtons[i].dispose();
        }
        // The stage goes last, after the widgets it holds have released their own resources.
        stage.dispose();
        super.dispose();
    }

    @Override
    public final void hide() {
        // Both looped sounds are stopped so they do not keep playing while the screen is off.
        GameUtils.stopSound(cheerSound);
        GameUtils.stopSound(GameAssets.fpSound);
        super.hide();
    }

    @Override
    public final void pause() {
        GameUtils.stopSound(cheerSound);
        GameUtils.stopSound(GameAssets.fpSound);
        super.pause();
    }

    @Override
    public final void render(float delta) {
        // The stage advances by the graphics delta rather than the delta parameter; the parameter
        // is only passed to the task queue and the superclass.
        Gdx.gl.glClear(GL_COLOR_BUFFER_BIT);
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
        // Every handled message is removed from the shared list and _i is decremented, so the loop
        // lands on the element that moved into the freed slot.
        for (int _i = 0; _i < GameApp.receivedData.size(); ++_i) {
            JSONArray data = GameApp.receivedData.get(_i);
            // Null entries are skipped and stay in the list.
            if (data == null) continue;
            try {
                // A message that throws when element 0 is read is dropped.
                data.optInt(0);
            } catch (Exception e) {
                GameApp.receivedData.remove(_i);
                _i--;
                continue;
            }
            switch (data.optInt(0)) {
                case 30:
                    GameApp.receivedData.remove(_i);
                    // Leaves the table: it switches screens, disposes, and returns at once so
                    // nothing touches the freed stage afterwards.
                    game.setScreen(game.returnScreen);
                    dispose();
                    return;
                case 15:
                    GameApp.receivedData.remove(_i);
                    countLabel.setText(data.optString(6));
                    _i--;
                    break;
                case 32:
                    GameApp.receivedData.remove(_i);
                    messageFeed.addEvent(data);
                    _i--;
                    break;
                case 61: // 游戏状态
                    // stateHandler removes the message itself and returns the adjusted index.
                    _i = stateHandler(data, _i);
                    break;
                case 14: // 发牌
                    GameApp.receivedData.remove(_i);
                    // The card data must be stored before the deal starts, because stepDeal reads
                    // it once the fifteen cards have landed.
                    cardData = data.optJSONArray(1);
                    dealNextCard();
                    _i--;
                    break;
                case 60:
                    GameApp.receivedData.remove(_i);
                    new RewardPopup(stage, data.optInt(1));
                    GameAssets.bucketWater = 0;
                    // Adds the reward in element 1 to the player's total and resets the water
                    // counter.
                    GameAssets.player.setTotal(GameAssets.player.getTotal() + data.optInt(1));
                    setScore(GameAssets.player.getTotal());
                    _i--;
                    break;
                case 59:
                    GameApp.receivedData.remove(_i);
                    GameAssets.bucketWater = data.optInt(1);
                    game.showMessage("恭喜您 !您得到系统洒水的 " + data.optInt(2) + " 金币!!");
                    _i--;
                    break;
                case 3:
                    GameApp.receivedData.remove(_i);
                    // Layout is [3, userId, area from 1, area total, amount]. This player's own
                    // bets also add to the matching zone and show its panel; every bet message
                    // redraws the area total.
                    if (data.optString(1).equals(GameAssets.player.getUserId())) {
                        totalWon += data.optInt(4);
                        betButtons[data.optInt(2) - 1].addBet(data.optInt(4));
                        betBackgrounds[data.optInt(2) - 1].show();
                    }
                    updateBet(data.optInt(2) - 1, data.optInt(3));
                    _i--;
                    break;
                case 62: // 更新下注选项
                    GameApp.receivedData.remove(_i);
                    JSONObject json = data.optJSONObject(1);
                    // Storing the version and raw option text means the next visit sends this
                    // version and reloads these options from the cache.
                    prefs.putFloat("bairenVersion", (float) json.optDouble("ver"));
                    prefs.putString("bairenInfo", json.optString("food"));
                    prefs.flush();
                    loadBetOptions(json.optJSONArray("food"));
                    _i--;
                    break;
                case 63:
                    GameApp.receivedData.remove(_i);
                    taskQueue.add(new ApplyResultAction(this, data));
                    _i--;
                    break;
                default:
                    GameApp.receivedData.remove(_i);
                    _i--;
                    break;
            }
        }
        // Queued actions are advanced by this frame's delta after all messages are handled.
        taskQueue.update(delta);
        super.render(delta);
    }

    // 处理游戏状态消息，返回调整后的下标
    private int stateHandler(JSONArray data, int i) {
        // The message is removed first and the index is stepped back, which the caller relies on
        // when it resumes the loop.
        GameApp.receivedData.remove(i);
        i--;
        gameState = data.optInt(1);
        chipGroup.clearActions();
        arrowImage.clearActions();
        if (gameState != 2) {
            for (int j = 0; j < popupLabels.size(); j++) popupLabels.get(j).remove();
            popupLabels.clear();
            for (int j = 0; j < popupImages.size(); j++) {
                popupImages.get(j).clearActions();
                popupImages.get(j).addAction(alpha(1));
            }
        }
        // New round: it clears last round's cards, chips, labels and bet totals, and counts the
        // previous round as played only if a score changed.
        if (gameState == 1) {
            totalWon = 0;
            turnCounter = 0;
            if (resultView != null) resultView.remove();
            if (scoreChanged) {
                scoreChanged = false;
                todayPlayCount++;
                playCount++;
                prefs.putInteger("playCount", playCount);
                prefs.putInteger("todayPlayCount", todayPlayCount);
                prefs.flush();
            }
            for (int j = 0; j < flyingChips.size(); j++) flyingChips.get(j).remove();
            flyingChips.clear();
            for (int j = 0; j < popupImages.size(); j++) popupImages.get(j).remove();
            popupImages.clear();
            for (int j = 0; j < scoreLabels.length; j++) {
                scoreLabels[j].setText("");
                outcomeLabels[j].setText("");
                multiplierLabels[j].setText("");
                if (betButtons[j] != null) betButtons[j].resetBet();
                lastBetAmounts[j] = 0;
                betTotalLabels[j].setText("");
                betBackgrounds[j].hide();
            }
            refreshChipStates();

            trendRow = new RoundStatusPanel(atlas.findRegion("fengeH"), labelFont);
            trendGroup.addActor(trendRow);
            trendRows.add(trendRow);
            // Rows are restacked 32 px apart, with the newest at the highest y, and the group
            // height grows so the scroll pane can reach them all.
            for (int j = trendRows.size() - 1; j >= 0; j--) {
                trendRows.get(j).addAction(moveTo(0, j * 32, 0.1f));
            }
            trendGroup.setHeight(trendRows.size() * 32);
            trendScroll.setWidget(trendGroup);
            GameUtils.stopSound(cheerSound);
            // The chip tray is pushed behind the chip background and slid 40 px down, which hides
            // it outside betting.
            if (chipGroup.getZIndex() >= chipsBgImage.getZIndex())
                chipGroup.setZIndex(chipsBgImage.getZIndex() - 1);
            chipGroup.addAction(moveTo(0, -40, 0.5f));
            hintLabel.setText("请参考右边胜负走势图");
            hintLabel.addAction(alpha(1, 0.5f));
            arrowImage.addAction(rotateTo(90));
            arrowImage.setVisible(true);
            arrowImage.setPosition(600, 85);
            arrowImage.addAction(forever(forever(sequence(moveTo(580, 85, 0.5f), moveTo(600, 85, 0.5f)))));
        } else if (gameState == 2) {
            GameUtils.loopSound(cheerSound);
            hintLabel.setText("请下注");
            hintLabel.addAction(alpha(1, 0.5f));
            arrowImage.addAction(rotateTo(0));
            arrowImage.setVisible(true);
            arrowImage.setPosition(400, 85);
            arrowImage.addAction(forever(forever(sequence(moveTo(400, 105, 0.5f), moveTo(400, 85, 0.5f)))));
        } else {
            GameUtils.stopSound(cheerSound);
            if (chipGroup.getZIndex() >= chipsBgImage.getZIndex())
                chipGroup.setZIndex(chipsBgImage.getZIndex() - 1);
            chipGroup.addAction(moveTo(0, -40, 0.5f));
            hintLabel.addAction(alpha(0, 0.5f));
            arrowImage.setVisible(false);
        }
        // A player with no count left who has played 10 rounds today gets a tappable hint that
        // opens the mall listener; the chips and zones are not re-enabled.
        if (GameAssets.player.getCount() <= 0 && todayPlayCount >= 10) {
            arrowImage.setVisible(false);
            hintLabel.setText("今日试玩次数已完(10局)\n蓝钻用户无限次数!点此成为蓝钻用户!");
            hintLabel.clearListeners();
            hintLabel.addListener(new MallClickListener(this));
        } else {
            if (gameState == 2) {
                // Only in betting is the tray raised above the chip background and slid back to
                // y=0.
                chipGroup.setZIndex(chipsBgImage.getZIndex() + 1);
                chipGroup.addAction(moveTo(0, 0, 0.5f));
            }
            taskQueue.add(new SetTouchableAction(this, gameState));
            refreshChipStates();
        }
        // Element 2 is the countdown and element 1 is the state, both passed to the timer.
        timerWidget.setCountdown(data.optInt(2), data.optInt(1));
        // A fourth element in a betting message holds existing area totals, keyed by area number
        // from 1. For example, {"2":1500} calls updateBet(1, 1500) and draws a 1000 chip and a 500
        // chip.
        if (data.optInt(1) == 2 && data.length() == 4) {
            JSONObject betData = data.optJSONObject(3);
            Iterator<String> iterator = betData.keys();
            while (iterator.hasNext()) {
                int idx = Integer.parseInt(iterator.next());
                updateBet(idx - 1, betData.optInt(idx + ""));
            }
        }
        return i;
    }

    @Override
    public final void resume() {
        // After a gap of more than 8 seconds, the queued messages are out of date and are thrown
        // away.
        if (Gdx.graphics.getDeltaTime() > 8) GameApp.receivedData.clear();
        super.resume();
    }

    @Override
    public final void show() {
        // The stage gets input first; the back-key processor sees only what the stage does not
        // handle, and catching the back key routes it there.
        inputMux = new InputMultiplexer();
        inputMux.addProcessor(stage);
        inputMux.addProcessor(listener);
        Gdx.input.setInputProcessor(inputMux);
        Gdx.input.setCatchBackKey(true);
        super.show();
    }
}
