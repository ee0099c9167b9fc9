/*
 * Runs the in-room card table of a game on a shared root Group sized 800×480. The constructor
 * builds the fixed labels, the five action buttons, the countdown bar and the digit tables.
 * enterRoom then adds room art for the room level, the chip selector and, above level 3, an
 * ArenaPanel. The on… handlers take JSONArray messages read by index and look seats up in seatById
 * by player id. They fly chip images into chipGroup, keep totalScore and the score and bid labels
 * in step, switch buttons with disableActor/enableActor, and push delayed work into taskQueue.
 * enterRoom and createBankerSeat must run before handlers that read roomInfo or bankerSeat.
 */
package in.dalvino.hpdd.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.utils.SnapshotArray;
import com.umeng.analytics.MobclickAgent;

import in.dalvino.hpdd.GameApp;
import in.dalvino.hpdd.ui.ArenaPanel;
import in.dalvino.hpdd.ui.AwardGroup;
import in.dalvino.hpdd.ui.BackCenterDialog;
import in.dalvino.hpdd.ui.CountdownTimer;
import in.dalvino.hpdd.ui.InfoBar;
import in.dalvino.hpdd.ui.LevelWidget;
import in.dalvino.hpdd.ui.MessageFeed;
import in.dalvino.hpdd.ui.PlayerSeat;
import in.dalvino.hpdd.ui.PulseEffect;
import in.dalvino.hpdd.ui.ResultAnimationActor;
import in.dalvino.hpdd.ui.RoundResultPanel;
import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.util.GameUtils;
import in.dalvino.hpdd.util.TimedEntryList;
import in.dalvino.hpdd.f.RoomConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RoomScreen {
    public PulseEffect pulseEffect;// pulse on the follow button while auto-follow is on

    // 座位位置坐标（像素单位）
    private static final float[] bankerSeatPos = {310.0F, 66.0F};// 自己的座位位置
    private static final float[] seat1Pos = {50.0F, 100.0F};// 1号座位位置
    private static final float[] seat2Pos = {50.0F, 270.0F};// 2号座位位置
    private static final float[] seat3Pos = {659.0F, 270.0F};// 3号座位位置
    private static final float[] seat4Pos = {659.0F, 100.0F};// 4号座位位置

    // UI组件引用
    public Image heroImage;// 英雄/装饰图片
    public Image bottomImage;// 底部装饰图片
    public Image badgeImage;// 徽章图片
    public Image badgeNumber;// 徽章数字
    public RoundResultPanel popupPanel;// 结果面板

    // 座位管理相关
    private PlayerSeat seat1;// 1号座位
    private PlayerSeat seat2;// 2号座位
    private PlayerSeat seat3;// 3号座位
    private PlayerSeat seat4;// 4号座位
    PlayerSeat bankerSeat;// 自己的座位

    // 房间信息
    RoomConfig roomInfo;// 房间配置信息

    AwardGroup soundPlayer;

    /**
     * Loaded only by enterRoom for level 3. The huoping art in enterRoom and the sparkle regions
     * in updateProgress both read from it, so those paths assume a level-3 room.
     */
    private TextureAtlas atlas;// 纹理图集
    // 游戏状态相关
    public List<PlayerSeat> seats = new ArrayList<>();// 座位列表
    /**
     * Keyed by the player id string from the messages. createBankerSeat adds the own id,
     * onSeatAdded adds each newcomer, and onPlayerEliminated removes the entry. Handlers that look
     * up an id missing here get null.
     */
    public Map<String, PlayerSeat> seatById = new HashMap<>();// ID到座位的映射
    /**
     * Chips are appended in arrival order and updateProgress trims from index 0, so the front of
     * the list holds the oldest chips.
     */
    public List<Actor> chipActors = new ArrayList<>();// 筹码演员列表
    public List<Actor> sparkles = new ArrayList<>();// 星光效果列表
    /**
     * Each new diamond icon is placed at x = 320 + 40 × current size before it is added, so the
     * row grows to the right: the third icon lands at 400. onPlayerEliminated pops the last entry.
     */
    public List<Actor> coinIcons = new ArrayList<>();// 钻石图标列表

    /**
     * highlightTopSeat maps each id in this array through seatById to build the ranking it sorts.
     */
    public JSONArray seatOrder = new JSONArray();// 座位顺序
    /**
     * Pot total. onScoreUpdate, onSeatScore, onChipsSettled and onInitialDeal add to it, and
     * onTableState overwrites it. It is mirrored into scoreLabel, which updateProgress parses
     * back.
     */
    public int totalScore = 0;// 总分数
    /**
     * Set to 1 by onTableState, 2 by onNewRound and 5 by onPutCard; onSeatAdded hides a new soap
     * icon whenever this is nonzero.
     */
    public int roundState = 0;// 当前回合状态
    /**
     * finishTurn queues AutoBetTask only while this is set; resetRound clears it.
     */
    public boolean readyFlag = false;// 准备标志
    public int pendingCount = 0;// 待处理数量
    public boolean waitingFlag = false;// 等待标志
    public boolean turnFinished = false;// 回合结束标志

    public int clipMode = 0;

    /**
     * Starts at 1 and rises by one per sparkle. updateProgress multiplies it by 200000 to get the
     * next sparkle threshold.
     */
    private int scoreMultiplier = 1;// 分数倍数
    public Group rootGroup;// 根容器
    public GameApp host;// 游戏应用实例
    Stage stage;// 舞台
    private MessageFeed messageBar;// 消息栏

    /**
     * Deferred steps go in here as task objects built with this screen. The queue is created once
     * in the constructor and shared by every handler.
     */
    public TimedEntryList taskQueue;// 定时任务队列
    public Group seatLayer;// 座位层

    public ImageButton exitButton;// 退出按钮

    // 字体和文本组件
    private BitmapFont infoFont;// 信息字体
    public Label betInfoLabel;// 下注信息标签
    public Label percentLabel;// 百分比标签
    public Label scoreLabel;// 分数标签
    public Label bidLabel;// 竞价标签
    public Label cardCountLabel;// 卡牌数量标签
    // UI图片组件
    public Image titleImage;// 标题图片

    private BitmapFont largeFont;// 大字体
    private BitmapFont mediumFont;// 中字体
    private BitmapFont smallFont;// 小字体

    public Image percentIcon;// 百分比图标
    public Image roundBanner;// 回合横幅

    // 按钮和容器组件
    public Group buttonGroup;// 按钮组
    public Group handGroup;// 筹码选择组
    public Group resultGroup;// 结果组
    public Image handBackdrop;// 筹码选择背景

    public CountdownTimer countdownBar;// 倒计时条
    public ImageButton confirmButton;// 确认按钮
    public Image pointerImage;// 指示器图片
    public ImageButton buyButton;
    public ImageButton raiseButton;
    public ImageButton checkButton;
    public ImageButton foldButton;
    public ImageButton showButton;
    // 数字显示组件
    public final Table scoreDigits;
    public final Table roundDigits;
    // 聊天和面板
    public InfoBar infoBar;// time, battery, network and carrier
    public BackCenterDialog bottomPanel;// 底部面板
    public ResultAnimationActor statusPanel;// 状态面板
    public LevelWidget levelWidget;// 等级面板

    // 特效组
    public Group effectGroup;// 特效组
    public Group chipGroup;// 筹码组

    public ArenaPanel ruleBoard;// 竞技场面板

    /**
     * Builds every fixed widget and adds it to group; the x values in the form (800 − width) / 2
     * centre a widget on the 800-wide layout. seatLayer is added first, so what it holds draws
     * beneath everything added later. roomInfo, bankerSeat, atlas and ruleBoard stay null here and
     * are filled by enterRoom and createBankerSeat.
     */
    public RoomScreen(Group group, GameApp host, Stage stage, MessageFeed messageBar) {
        this.rootGroup = group;
        this.host = host;
        this.stage = stage;
        this.messageBar = messageBar;
        taskQueue = new TimedEntryList();

        seatLayer = new Group();
        rootGroup.addActor(seatLayer);

        exitButton = new ImageButton(
                new TextureRegionDrawable(GameAssets.exitRegion),
                new TextureRegionDrawable(GameAssets.exitDownRegion)
        );
        exitButton.setPosition(700, 421);

        infoFont = GameAssets.createBitmapFont("/当前局数是0123456789底注:大众场精英vip专挑战赛速战", 20);
        Label.LabelStyle infoStyle = new Label.LabelStyle(infoFont, Color.WHITE);
        betInfoLabel = new Label("", infoStyle);
        betInfoLabel.setWidth(800.0f);
        betInfoLabel.setPosition(0.0f, 374.0f);
        betInfoLabel.setAlignment(Align.center); // Align.center = 1

        titleImage = new Image(GameAssets.titleRegion);
        // Centres the title and puts its top edge at y = 480, the top of the layout, since scene2d
        // y grows upward.
        titleImage.setPosition((800.0f - titleImage.getWidth()) / 2.0f, 480.0f - titleImage.getHeight());

        largeFont = GameAssets.createBitmapFont("0123456789土豪在此霸气冲天", 28);
        mediumFont = GameAssets.createBitmapFont("0123456789", 20);
        smallFont = GameAssets.createBitmapFont("0123456789.%", 14);

        Label.LabelStyle largeStyle = new Label.LabelStyle(largeFont, Color.YELLOW);
        Label.LabelStyle mediumStyle = new Label.LabelStyle(mediumFont, Color.YELLOW);
        Label.LabelStyle smallStyle = new Label.LabelStyle(smallFont, Color.WHITE);

        // These labels start as digit text because updateProgress, onScoreUpdate and onTurnStart
        // read them back with Integer.parseInt. Anything set into them must stay a plain integer
        // or those calls throw NumberFormatException.
        percentLabel = new Label("0%", smallStyle);
        scoreLabel = new Label(String.valueOf(totalScore), largeStyle);
        bidLabel = new Label("0", mediumStyle);
        cardCountLabel = new Label("0", mediumStyle);

        bidLabel.setPosition(590.0f, 450.0f);
        scoreLabel.setPosition(380.0f, 435.0f);
        percentLabel.setPosition(380.0f, 462.0f);
        cardCountLabel.setPosition(590.0f, 423.0f);

        percentIcon = new Image(GameAssets.taxRateRegion);
        // enterRoom hides this icon and percentLabel again for levels 1 and above 3.
        percentIcon.setVisible(true);
        percentIcon.setPosition(430.0f, 467.0f);

        roundBanner = new Image(GameAssets.cardRegion);
        roundBanner.setPosition((800.0f - roundBanner.getWidth()) / 2.0f, 435.0f);
        roundBanner.setZIndex(5);
        roundBanner.setVisible(false);

        buttonGroup = new Group();
        handGroup = new Group();
        resultGroup = new Group();
        resultGroup.setVisible(false);

        handBackdrop = new Image(GameAssets.handBackdropRegion);
        // The group is still empty here. enterRoom moves it to (100, −200), below the bottom edge,
        // and onPlayerLeave and onScoreUpdate slide it back to y = −200 to hide it.
        handGroup.setPosition((800.0f - handGroup.getWidth()) / 2.0f, 0.0f - handGroup.getHeight());

        confirmButton = new ImageButton(
                new TextureRegionDrawable(GameAssets.readyBtnRegion),
                new TextureRegionDrawable(GameAssets.readyBtnDownRegion)
        );
        confirmButton.setPosition((800.0f - confirmButton.getWidth()) / 2.0f, 150.0f);

        pointerImage = new Image(GameAssets.allFollow1Region);
        pointerImage.setPosition(520.0f, 60.0f);
        pointerImage.setVisible(false);

        countdownBar = new CountdownTimer();
        countdownBar.setSize(GameAssets.timerBgRegion.getRegionWidth(), GameAssets.timerBgRegion.getRegionHeight());
        countdownBar.setPosition((800.0f - countdownBar.getWidth()) / 2.0f, 205.0f);
        countdownBar.setVisible(false);

        buyButton = new ImageButton(
                new TextureRegionDrawable(GameAssets.callBtn1Region),
                new TextureRegionDrawable(GameAssets.callBtn2Region)
        );
        raiseButton = new ImageButton(
                new TextureRegionDrawable(GameAssets.raiseBtn1Region),
                new TextureRegionDrawable(GameAssets.raiseBtn2Region)
        );
        checkButton = new ImageButton(
                new TextureRegionDrawable(GameAssets.checkBtn1Region),
                new TextureRegionDrawable(GameAssets.checkBtn2Region)
        );
        // foldButton is drawn with the compare regions and showButton with the fold regions. The
        // listeners at the end of the constructor follow the field names, not the textures.
        foldButton = new ImageButton(
                new TextureRegionDrawable(GameAssets.compareBtn1Region),
                new TextureRegionDrawable(GameAssets.compareBtn2Region)
        );
        showButton = new ImageButton(
                new TextureRegionDrawable(GameAssets.foldBtn1Region),
                new TextureRegionDrawable(GameAssets.foldBtn2Region)
        );

        // Five buttons in a row 129 px apart starting at x = 75: 75, 204, 333, 462, 591.
        buyButton.setPosition(75.0f, 3.0f);
        raiseButton.setPosition(204.0f, 3.0f);
        checkButton.setPosition(333.0f, 3.0f);
        foldButton.setPosition(462.0f, 3.0f);
        showButton.setPosition(591.0f, 3.0f);

        buttonGroup.addActor(buyButton);
        buttonGroup.addActor(raiseButton);
        buttonGroup.addActor(checkButton);
        buttonGroup.addActor(foldButton);
        buttonGroup.addActor(showButton);

        // Holds one digit image per character of the round number that onInitialDeal writes. The
        // origin is the centre, so scale actions grow it in place.
        scoreDigits = new Table();
        scoreDigits.setSize(263.0f, 39.0f);
        scoreDigits.setPosition((800.0f - scoreDigits.getWidth()) / 2.0f, 264.0f);
        scoreDigits.setOrigin(scoreDigits.getWidth() / 2.0f, scoreDigits.getHeight() / 2.0f);
        scoreDigits.setBackground(new TextureRegionDrawable(GameAssets.roundRegion));

        roundDigits = new Table();
        // Full-width strip that onInitialDeal fills with the bonus title followed by the bonus
        // digits.
        roundDigits.setSize(800.0f, 40.0f);
        roundDigits.setPosition(0.0f, 264.0f);

        infoBar = new InfoBar();
        bottomPanel = new BackCenterDialog(host);
        statusPanel = new ResultAnimationActor(group);

        levelWidget = new LevelWidget(GameAssets.player.getLevel(), true, stage);
        levelWidget.setPosition(230.0f, 397.0f);

        // Children draw in insertion order, so actors added later, such as countdownBar,
        // effectGroup, chipGroup and the percent widgets, draw over the buttons and labels added
        // before them.
        group.addActor(betInfoLabel);
        group.addActor(levelWidget);
        group.addActor(titleImage);
        group.addActor(cardCountLabel);
        group.addActor(scoreLabel);
        group.addActor(bidLabel);
        group.addActor(buttonGroup);
        group.addActor(confirmButton);
        group.addActor(pointerImage);
        group.addActor(resultGroup);
        group.addActor(bottomPanel);
        group.addActor(statusPanel);
        group.addActor(exitButton);
        group.addActor(roundBanner);
        group.addActor(scoreDigits);
        group.addActor(roundDigits);
        group.addActor(countdownBar);

        effectGroup = new Group();
        chipGroup = new Group();

        infoBar.setPosition(118.0f, 420.0f);
        group.addActor(infoBar);
        group.addActor(effectGroup);
        group.addActor(chipGroup);

        // Both digit tables start hidden; onInitialDeal makes scoreDigits visible when it fills
        // them.
        scoreDigits.setVisible(false);
        roundDigits.setVisible(false);
        group.addActor(percentIcon);
        group.addActor(percentLabel);

        // Each listener is built with this screen so it can reach the buttons, flags and taskQueue
        // when clicked.
        buyButton.addListener(new BetClickListener(this));
        checkButton.addListener(new ReturnButtonListener(this));
        showButton.addListener(new ClearSlotsClickListener(this));
        raiseButton.addListener(new MoveUpClickListener(this));
        confirmButton.addListener(new HideDialogClickListener(this));
        foldButton.addListener(new ResetClickListener(this));
        exitButton.addListener(new ShowTopClickListener(this));
        pointerImage.addListener(new AutoToggleClickListener(this));
    }

    /**
     * Sets the centre as origin, then loops forever: grow to full scale, rise 20 px over 1 s,
     * flatten to zero height, run ShowFrameRunnable, grow back, drop 20 px, flatten, run
     * ShowFrameTwoRunnable. One cycle lasts 2.8 s and nets zero vertical movement. Both runnables
     * fire while the image has zero height. Calling it twice on one image stacks two loops, which
     * is why layoutCards clears actions first.
     */
    private void pulseImage(Image image) {
        image.setOrigin(image.getWidth() / 2.0f, image.getHeight() / 2.0f);
        image.addAction(Actions.forever(
                Actions.sequence(
                        Actions.scaleTo(1.0f, 1.0f, 0.2f),
                        Actions.moveBy(0.0f, 20.0f, 1.0f),
                        Actions.scaleTo(1.0f, 0.0f, 0.2f),
                        Actions.run(new ShowFrameRunnable(this, image)),
                        Actions.scaleTo(1.0f, 1.0f, 0.2f),
                        Actions.moveBy(0.0f, -20.0f, 1.0f),
                        Actions.scaleTo(1.0f, 0.0f, 0.2f),
                        Actions.run(new ShowFrameTwoRunnable(this, image))
                )
        ));
    }

    /**
     * Hides the first resultGroup child whose name equals string and, when bl is true, also
     * detaches it from the group. Names are player ids set in onSeatAdded, so this targets one
     * player's soap icon. The relayout runs even when no name matches, and it closes the gap left
     * by the hidden icon.
     */
    private void hideCard(String string, boolean bl) {
        SnapshotArray snapshotArray = this.resultGroup.getChildren();
        for (int i = 0; i < snapshotArray.size; ++i) {
            if (!((Actor) snapshotArray.get(i)).getName().equals(string)) continue;
            ((Actor) snapshotArray.get(i)).setVisible(false);
            if (bl) {
                ((Actor) snapshotArray.get(i)).remove();
            }
            break;
        }

        layoutCards(false);
    }

    /**
     * Lays the soap icons of resultGroup out in a row and restarts their pulse.
     */
    private void layoutCards(boolean flipAll) {
        int visibleIndex = 0;
        SnapshotArray children = resultGroup.getChildren();

        for (int i = 0; i < children.size; ++i) {
            ((Actor) children.get(i)).clearActions();
            // With flipAll false, hidden icons keep their old position and take no slot. With
            // flipAll true, every icon is placed and made visible.
            if (!((Actor) children.get(i)).isVisible() && !flipAll) {
                continue;
            }

            // Slots run right to left in 55 px steps at y = 60: the first placed icon sits at x =
            // 250, the second at 195, the third at 140.
            float x = 250 - visibleIndex * 55;
            float y = 60.0f;
            ((Actor) children.get(i)).setPosition(x, y);

            ++visibleIndex;
            if (flipAll) {
                ((Actor) children.get(i)).setVisible(true);
            }
            // The cast needs every child of resultGroup to be an Image; onSeatAdded adds only
            // Images there.
            pulseImage((Image) children.get(i));
        }
    }

    /**
     * Touch is blocked at once, while the fade to 30% alpha is an action with no duration that
     * applies on the next act; enableActor undoes both.
     */
    static void disableActor(Actor actor) {
        actor.setTouchable(Touchable.disabled);
        actor.addAction(Actions.alpha(0.3f));
    }

    // 只有一个可比对象时直接发起比牌，否则在所有可比座位上显示提示
    final void startCompare() {
        // Candidates are seats other than the own one (seat index 0), not stood, not finished and
        // flipped; target ends as the last match. With exactly one candidate the compare request
        // is sent at once. With zero or several candidates, the hint groups are shown instead.
        PlayerSeat target = null;
        int candidates = 0;
        for (int i = 0; i < this.seats.size(); ++i) {
            PlayerSeat seat = this.seats.get(i);
            if (!seat.isStood() && !seat.isFinished() && seat.getSeat() != 0 && seat.isFlipped()) {
                ++candidates;
                target = seat;
            }
        }
        if (candidates != 1) {
            for (int i = 0; i < this.seats.size(); ++i) {
                PlayerSeat seat = this.seats.get(i);
                // This pass also skips dismissed seats. A hint group made visible here stays up
                // until hideSeatBadges runs, for example from onSeatDuel.
                if (!seat.isStood() && !seat.isFinished() && seat.getSeat() != 0 && !seat.isDismissed() && seat.isFlipped()) {
                    seat.getHintGroup().setVisible(true);
                    seat.getHintGroup().toFront();
                }
            }
            return;
        }
        // Builds the request text by concatenation: the number 8 and the sole candidate's
        // getPlayerName value, e.g. [8,"abc"].
        this.host.socket.emit("[8,\"" + target.getPlayerName() + "\"]");
    }

    /**
     * n indexes digitRegions directly; onInitialDeal passes single decimal digits 0–9.
     */
    private static Image digitImage(int n) {
        return new Image(GameAssets.digitRegions[n]);
    }

    static void enableActor(Actor actor) {
        actor.setTouchable(Touchable.enabled);
        actor.addAction(Actions.alpha(1.0f));
    }

    // 精英场和火拼场中按排序结果标记第一名
    final void highlightTopSeat() {
        // Levels 2 and 3 only; every other level leaves the progress bars as they are.
        if (this.roomInfo.level == 2 || this.roomInfo.level == 3) {
            try {
                // ranked keeps seatOrder's order. An id absent from seatById leaves a null slot,
                // and an empty seatOrder gives length 0, so ranked[0] throws; the catch below
                // handles only JSONException.
                PlayerSeat[] ranked = new PlayerSeat[this.seatOrder.length()];
                for (int i = 0; i < this.seatOrder.length(); ++i) {
                    ranked[i] = this.seatById.get(this.seatOrder.getString(i));
                }
                GameUtils.sortSeats(ranked);
                // Whatever sortSeats leaves at index 0 gets the bar, and every other seat in seats
                // has its bar hidden, so at most one bar shows.
                ranked[0].showProgressBar();
                for (int i = 0; i < this.seats.size(); ++i) {
                    PlayerSeat seat = this.seats.get(i);
                    if (seat != ranked[0]) {
                        seat.hideProgressBar();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hides the hint groups that startCompare shows, on every seat including the own one.
     */
    final void hideSeatBadges() {
        for (int i = 0; i < seats.size(); ++i) {
            seats.get(i).getHintGroup().setVisible(false);
        }
    }

    /**
     * Clears the per-round flags and puts the follow pointer back to its first-frame drawable,
     * hidden. pulseEffect may still be null if no pulse was created, hence the check.
     */
    private void resetRound() {
        readyFlag = false;
        waitingFlag = false;
        pendingCount = 0;
        pointerImage.setVisible(false);
        resultGroup.setVisible(false);
        pointerImage.setDrawable(new TextureRegionDrawable(GameAssets.allFollow1Region));
        if (pulseEffect != null) {
            pulseEffect.dismiss();
        }
    }

    /**
     * Called at the end of the own-turn branch of onTurnStart. It does nothing unless readyFlag is
     * set; otherwise it disables fold and queues AutoBetTask.
     */
    final void finishTurn() {
        if (readyFlag) {
            disableActor(foldButton);
            taskQueue.add(new AutoBetTask(this));
        }
    }

    /**
     * Reads the pot back from scoreLabel, so each caller sets that text just before calling.
     * Status 3 shows a fixed 5% and may add a sparkle. Other statuses show a falling rate and trim
     * old chips.
     */
    final void updateProgress() {
        String text = this.scoreLabel.getText().toString();
        int currentScore = Integer.parseInt(text);

        if (this.host.status == 3) {
            this.percentLabel.setText("5%");
            // The threshold grows with each sparkle: 200000, then 400000, then 600000 and so on.
            // onNewRound sets the multiplier back to 1.
            int threshold = 200000 * this.scoreMultiplier;

            // Adds at most one sparkle per call, even when the pot jumps past several thresholds.
            // For example, at multiplier 1 a pot of 450000 adds one sparkle, and the next call
            // needs 400000 for another.
            if (currentScore >= threshold) {
                // The sparkle lands at a random point with x in 200–450 and y in 200–280.
                float x = (float) Math.random() * 250.0f + 200.0f;
                float y = (float) Math.random() * 80.0f + 200.0f;

                // ceil(random × 4) gives 1.0 to 4.0, and 0.0 only if random returns exactly 0. Its
                // text is like "3.0", and the first character is the region name looked up in
                // atlas.
                double randomValue = Math.ceil(Math.random() * 4.0);
                String randomStr = new StringBuilder().append(randomValue).toString();
                String substr = randomStr.substring(0, 1);

                TextureRegion regionList = this.atlas.findRegion(substr);
                Image sparkleEffect = new Image(regionList);

                sparkleEffect.setPosition(x, y);
                sparkleEffect.setOrigin(sparkleEffect.getWidth() / 2.0f, sparkleEffect.getHeight() / 2.0f);
                // Starts transparent, waits 0.3 s, then fades in over 3 s.
                sparkleEffect.addAction(Actions.alpha(0.0f));

                SequenceAction sequence = Actions.sequence(
                        Actions.delay(0.3f),
                        Actions.alpha(1.0f, 3.0f)
                );
                sparkleEffect.addAction(sequence);

                this.effectGroup.addActor(sparkleEffect);
                ++this.scoreMultiplier;
                this.sparkles.add(sparkleEffect);
            }
        } else {
            double percentage;
            // The rate falls linearly from about 15.02% near an empty pot toward 0% at 500000. For
            // example, 100000 gives (0.15015015 − 0.03003) × 100 ≈ 12.01%. A pot of exactly 0, or
            // 500000 and up, shows 0%.
            if (currentScore < 500000 && currentScore != 0) {
                percentage = (double) currentScore * -0.0000003003 + 0.15015015;
                percentage *= 100.0;
                String formatStr = String.format("%.2f", new Object[]{percentage});
                String displayText = new StringBuilder().append(formatStr).append("%").toString();
                this.percentLabel.setText(displayText);
            } else {
                this.percentLabel.setText("0%");
            }

            // Nothing is removed at 80 chips or fewer: from 51 to 80 removeCount is zero or
            // negative and the loop skips. At 90 chips, the 10 oldest are detached and dropped,
            // leaving 80.
            int chipActorsCount = this.chipActors.size();
            if (chipActorsCount > 50) {
                int removeCount = chipActorsCount - 80;
                for (int i = 0; i < removeCount; ++i) {
                    this.chipActors.get(0).remove();
                    this.chipActors.remove(0);
                }
            }
        }
    }

    /**
     * Releases the fonts and widgets the constructor made, then the optional ones only when they
     * exist. Each seat's dispose2 runs inside its own catch, so an exception from one seat does
     * not stop the loop over the others.
     */
    public final void dispose() {
        GameUtils.stopSound(GameAssets.fpSound);
        this.largeFont.dispose();
        this.mediumFont.dispose();
        this.infoBar.dispose();
        this.smallFont.dispose();
        this.levelWidget.dispose();
        this.bottomPanel.dispose();
        this.infoFont.dispose();
        this.countdownBar.dispose();

        if (this.atlas != null) {
            this.atlas.dispose();
        }
        if (this.atlas != null) {
            this.atlas.dispose();
        }
        if (this.soundPlayer != null) {
            this.soundPlayer.dispose();
        }
        if (this.popupPanel != null) {
            this.popupPanel.dispose();
        }
        if (this.ruleBoard != null) {
            this.ruleBoard.dispose();
        }

        for (int i = 0; i < this.seats.size(); ++i) {
            PlayerSeat seat = this.seats.get(i);
            try {
                seat.dispose2();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Without an ArenaPanel, which enterRoom creates only above level 3, the call is ignored.
     */
    public final void setRulePhase(int count) {
        if (this.ruleBoard != null) {
            this.ruleBoard.setRemainingSeconds(count);
        }
    }

    /**
     * Must run before any handler that reads roomInfo. handGroup is cleared and rebuilt, so the
     * chip selector is rebuilt from scratch. The hero, bottom and metal images are added to
     * rootGroup on each call.
     */
    public final void enterRoom(RoomConfig config) {
        this.handGroup.clear();
        this.handBackdrop.setSize(600.0f, 88.0f);
        this.handGroup.addActor(this.handBackdrop);
        this.roomInfo = config;

        // The atlas has to be loaded before the level-3 branch below reads the huoping region from
        // it.
        if (config.level == 3) {
            this.atlas = new TextureAtlas(Gdx.files.internal("data/houping/pack"));
        }

        if (config.level == 2 || config.level == 3) {
            if (config.level == 2) {
                this.heroImage = new Image(GameAssets.jingyingRegion);
                this.heroImage.setPosition((800.0f - this.heroImage.getWidth()) / 2.0f, 355.0f);

                this.bottomImage = new Image(GameAssets.huawenRegion);
                this.bottomImage.setPosition((800.0f - this.bottomImage.getWidth()) / 2.0f, 224.0f);
            } else {
                TextureRegion hupingRegion = this.atlas.findRegion("huoping");
                this.heroImage = new Image(hupingRegion);
                this.heroImage.setPosition((800.0f - this.heroImage.getWidth()) / 2.0f, 316.0f);

                this.bottomImage = new Image(GameAssets.huawen2Region);

                Image leftMetal = new Image(GameAssets.metalRegion);
                Image rightMetal = new Image(GameAssets.metalRegion);

                // The metal pieces flank the hero image: the left one starts 50 px before its left
                // edge, and the right one 7 px past its right edge, both at y = 341.
                leftMetal.setPosition(this.heroImage.getX() - 50.0f, 341.0f);
                rightMetal.setPosition(this.heroImage.getX() + this.heroImage.getWidth() + 7.0f, 341.0f);

                this.rootGroup.addActor(leftMetal);
                this.rootGroup.addActor(rightMetal);

                this.bottomImage.setPosition((800.0f - this.bottomImage.getWidth()) / 2.0f, 136.0f);
            }

            this.rootGroup.addActor(this.heroImage);

            // Both images start at 3× scale and fully transparent. They then shrink to normal size
            // while fading in over 0.3 s: the hero after a 1 s delay and the bottom image after 2
            // s.
            this.bottomImage.setOrigin(this.bottomImage.getWidth() / 2.0f, this.bottomImage.getHeight() / 2.0f);
            this.bottomImage.addAction(Actions.alpha(0.0f));
            this.bottomImage.addAction(Actions.scaleTo(3.0f, 3.0f));
            this.rootGroup.addActor(this.bottomImage);

            this.heroImage.setVisible(true);
            this.heroImage.setOrigin(this.heroImage.getWidth() / 2.0f, this.heroImage.getHeight() / 2.0f);
            this.heroImage.addAction(Actions.scaleTo(3.0f, 3.0f));
            this.heroImage.addAction(Actions.alpha(0.0f));

            ParallelAction heroParallel = Actions.parallel(
                    Actions.scaleTo(1.0f, 1.0f, 0.3f),
                    Actions.alpha(1.0f, 0.3f)
            );
            this.heroImage.addAction(Actions.delay(1.0f, heroParallel));

            ParallelAction bottomParallel = Actions.parallel(
                    Actions.scaleTo(1.0f, 1.0f, 0.3f),
                    Actions.alpha(1.0f, 0.3f)
            );
            this.bottomImage.addAction(Actions.delay(2.0f, bottomParallel));

            this.bottomImage.setZIndex(2);
            this.heroImage.setZIndex(2);
        } else if (config.level == 1 || config.level > 3) {
            this.percentLabel.setVisible(false);
            this.percentIcon.setVisible(false);
            String infoText = new StringBuilder().append(config.roomName).append(" 底注:").append(config.minBet).toString();
            this.betInfoLabel.setText(infoText);
            this.betInfoLabel.setPosition(0.0f, 377.0f);
        }

        // Chips below 1000 sit in 66 px slots by index, and endPos holds the right edge of the
        // last such slot. Chips of 1000 or more follow in 92 px steps counted by startPos. For
        // stakes 100, 500, 1000, 5000 the x values are 33, 99, 165 and 257.
        int chipCount = config.stakes.length;
        int startPos = 0;
        int endPos = 0;

        for (int i = 0; i < chipCount; ++i) {
            TextureRegion chipRegion = GameAssets.chipsAtlas.findRegion(config.stakes[i]);
            Image chipImage = new Image(chipRegion);
            chipImage.setName(config.stakes[i]);

            // Each stake string names both the atlas region and the image, and must parse as an
            // integer. A non-numeric stake throws NumberFormatException, which nothing here
            // catches.
            int stakeValue = Integer.parseInt(config.stakes[i]);
            if (stakeValue >= 1000) {
                chipImage.setPosition(startPos * 92 + endPos + 33, 16.0f);
                ++startPos;
            } else {
                chipImage.setPosition(i * 66 + 33, 16.0f);
                endPos = i * 66 + 66;
            }

            this.handGroup.addActor(chipImage);
            chipImage.addListener(new RaiseBetClickListener(this, chipImage));
        }

        // Parked below the screen at y = −200 until something raises it.
        this.handGroup.setPosition(100.0f, -200.0f);
        this.rootGroup.addActor(this.handGroup);

        // Arena levels lock the change-table button and lay a full-screen ArenaPanel over the
        // room. They also use bonusThreshold as the own score, so createBankerSeat must already
        // have run or bankerSeat is null.
        if (config.level > 3) {
            disableActor(this.bottomPanel.changeTableButton);

            this.ruleBoard = new ArenaPanel(config, this.host);
            this.ruleBoard.setSize(800.0f, 480.0f);
            this.ruleBoard.setOrigin(this.ruleBoard.getWidth() / 2.0f, this.ruleBoard.getHeight() / 2.0f);
            this.rootGroup.addActor(this.ruleBoard);

            this.bankerSeat.updateScore(config.bonusThreshold);
        }
    }

    /**
     * Needs createBankerSeat to have run first.
     */
    public final void setBankerName(String news) {
        this.bankerSeat.setTitle(news);
    }

    /**
     * Fields read by index, matched to the PlayerSeat arguments createBankerSeat passes: 1 id, 3
     * nickname, 4 url, 6 score, 7 seat index, 8 ready flag, 9 level, 10 signature, 12 diamonds, 14
     * tag, 15 soap count.
     */
    public final void onSeatAdded(JSONArray msg) {
        try {
            // The seat index from field 7 is taken through the permutations row for the own seat
            // index, giving an on-screen slot from 1 to 4 relative to this player. Any other value
            // creates no seat, but the diamond and soap steps below still run.
            int seatPermutation = GameAssets.permutations[GameAssets.player.getSeatIndex()][msg.getInt(7)];
            if (seatPermutation == 1) {
                this.seat1 = new PlayerSeat(
                        msg.getString(1), new Image(GameAssets.seatRegion), msg.getString(3),
                        msg.getInt(6), msg.getInt(7), seat1Pos, 1, this.rootGroup,
                        this.host, msg.getString(4), msg.getString(10),
                        msg.getInt(9), msg.optInt(12), msg.optString(14),
                        msg.optInt(15), this.seatLayer);
                this.seats.add(this.seat1);
                this.seatById.put(msg.getString(1), this.seat1);
                // setZIndex(0x3c) asks for index 60, above the child count, and scene2d then moves
                // the seat to the end of the child list. Each handler repeats it so the touched
                // seat draws on top.
                this.rootGroup.addActor((Actor) this.seat1.getContent());
                ((Actor) this.seat1.getContent()).setZIndex(0x3c);
                if (msg.getBoolean(8)) {
                    this.seat1.showTicket(true);
                }
            } else if (seatPermutation == 2) {
                this.seat2 = new PlayerSeat(
                        msg.getString(1), new Image(GameAssets.seatRegion), msg.getString(3),
                        msg.getInt(6), msg.getInt(7), seat2Pos, 2, this.rootGroup,
                        this.host, msg.getString(4), msg.getString(10),
                        msg.getInt(9), msg.optInt(12), msg.optString(14),
                        msg.optInt(15), this.seatLayer);
                this.seats.add(this.seat2);
                this.seatById.put(msg.getString(1), this.seat2);
                this.rootGroup.addActor((Actor) this.seat2.getContent());
                ((Actor) this.seat2.getContent()).setZIndex(0x3c);
                if (msg.getBoolean(8)) {
                    this.seat2.showTicket(true);
                }
            } else if (seatPermutation == 3) {
                // Slots 3 and 4 read most fields with opt, so a missing field becomes "" or 0.
                // Slots 1 and 2 use get, where a missing field throws and jumps to the catch.
                this.seat3 = new PlayerSeat(
                        msg.optString(1), new Image(GameAssets.seatRegion), msg.optString(3),
                        msg.optInt(6), msg.getInt(7), seat3Pos, 3, this.rootGroup,
                        this.host, msg.optString(4), msg.optString(10),
                        msg.getInt(9), msg.optInt(12), msg.optString(14),
                        msg.optInt(15), this.seatLayer);
                this.seats.add(this.seat3);
                this.seatById.put(msg.getString(1), this.seat3);
                this.rootGroup.addActor((Actor) this.seat3.getContent());
                ((Actor) this.seat3.getContent()).setZIndex(0x3c);
                if (msg.getBoolean(8)) {
                    this.seat3.showTicket(true);
                }
            } else if (seatPermutation == 4) {
                this.seat4 = new PlayerSeat(
                        msg.optString(1), new Image(GameAssets.seatRegion), msg.optString(3),
                        msg.optInt(6), msg.optInt(7), seat4Pos, 4, this.rootGroup,
                        this.host, msg.optString(4), msg.optString(10),
                        msg.optInt(9), msg.optInt(12), msg.optString(14),
                        msg.optInt(15), this.seatLayer);
                this.seats.add(this.seat4);
                this.seatById.put(msg.getString(1), this.seat4);
                this.rootGroup.addActor((Actor) this.seat4.getContent());
                ((Actor) this.seat4.getContent()).setZIndex(0x3c);
                if (msg.getBoolean(8)) {
                    this.seat4.showTicket(true);
                }
            }

            // The arena list shows the joining player's nickname, field 3.
            if (this.ruleBoard != null) {
                this.ruleBoard.addPlayer(msg.getString(3), false);
            }

            // Five entries means the own seat plus four others, a full table.
            if (this.seats.size() == 5) {
                if (this.roomInfo.level > 3 && this.ruleBoard != null) {
                    this.ruleBoard.setEnrollCount(5);
                }
            }

            // The diamond count, field 12, also decides below whether a diamond icon is added.
            int diamonds = msg.optInt(12);
            Gdx.app.log("GameLogic", new StringBuilder().append(diamonds).toString());

            Image coin;
            // The icon starts at 5× scale and transparent. After 2 s it shrinks to normal size
            // while fading in over 0.5 s.
            if (diamonds > 0) {
                coin = new Image(GameAssets.zuanShiRegion);
                coin.setPosition(this.coinIcons.size() * 40 + 320, 207.0f);
                coin.addAction(Actions.scaleTo(5.0f, 5.0f));
                coin.addAction(Actions.alpha(0.0f));
                SequenceAction seq = Actions.sequence(
                        Actions.delay(2.0f),
                        Actions.parallel(
                                Actions.scaleTo(1.0f, 1.0f, 0.5f),
                                Actions.alpha(1.0f, 0.5f)
                        )
                );
                coin.addAction((Action) seq);
                this.coinIcons.add(coin);
                this.rootGroup.addActor((Actor) coin);
            }

            // In level-1 rooms, a joiner with a score of 50000 or more while the own score is
            // under 50000 gets a pulsing, clickable soap icon named by their id. If a round is
            // already running, the icon starts hidden; onPutCard shows it again through
            // layoutCards(true).
            if (this.roomInfo.level == 1) {
                if (msg.optInt(6) >= 50000 && this.bankerSeat.getScore() < 50000) {
                    coin = new Image(GameAssets.feizao2Region);
                    coin.setName(msg.optString(1));
                    this.pulseImage(coin);
                    this.resultGroup.addActor((Actor) coin);
                    this.layoutCards(false);
                    coin.addListener(new ShowNameClickListener(this, coin));
                    if (this.roundState != 0) {
                        coin.setVisible(false);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the own seat with slot 0, the value every getSeat() == 0 check treats as "me", from
     * GameAssets.player. All five action buttons start disabled. It must run before any handler
     * that reads bankerSeat.
     */
    public final void createBankerSeat() {
        Image coin;
        if (GameAssets.player.getDiamonds() > 0) {
            coin = new Image(GameAssets.zuanShiRegion);
            coin.setPosition(this.coinIcons.size() * 40 + 320, 207.0f);
            this.rootGroup.addActor((Actor) coin);
            coin.addAction(Actions.scaleTo(5.0f, 5.0f));
            coin.addAction(Actions.alpha(0.0f));
            SequenceAction seq = Actions.sequence(
                    Actions.delay(2.0f),
                    Actions.parallel(
                            Actions.scaleTo(1.0f, 1.0f, 0.5f),
                            Actions.alpha(1.0f, 0.5f)
                    )
            );
            coin.addAction((Action) seq);
            this.coinIcons.add(coin);
        }

        this.bankerSeat = new PlayerSeat(
                GameAssets.player.getId(),
                new Image(GameAssets.bankerRegion),
                GameAssets.player.getNickname(),
                GameAssets.player.getScore(),
                GameAssets.player.getSeatIndex(),
                bankerSeatPos,
                0,
                this.rootGroup,
                this.host,
                GameAssets.player.getUrl(),
                GameAssets.player.getSignature(),
                GameAssets.player.getLevel(),
                GameAssets.player.getDiamonds(),
                GameAssets.player.getTag(),
                GameAssets.player.getSoapCount(),
                this.seatLayer
        );

        this.seats.add(this.bankerSeat);
        this.seatById.put(GameAssets.player.getId(), this.bankerSeat);

        disableActor(this.buyButton);
        disableActor(this.showButton);
        disableActor(this.foldButton);
        disableActor(this.checkButton);
        disableActor(this.raiseButton);

        this.bankerSeat.getContent().setZIndex(0x3c);
        this.rootGroup.addActor((Actor) this.bankerSeat.getContent());
    }

    /**
     * Reason 2 picks its message by level, with levels 2 and 3 also logging an analytics event.
     * Reasons 5 and 6 show fixed messages and any other code shows none. Every code still queues
     * DelayedReturnTask.
     */
    public final void showLeaveReason(int reason) {
        switch (reason) {
            case 2:
                if (this.roomInfo.level <= 3) {
                    this.host.showMessage("很遗憾!由于您的分数不够,不能在此桌子继续玩,请购买金币!即将离开桌子....");
                } else if (this.roomInfo.level > 3) {
                    this.host.showMessage("很遗憾!由于您的分数不够,你已被淘汰!即将离开桌子....");
                }

                if (this.roomInfo.level == 2) {
                    MobclickAgent.onEvent(this.host.activity, "outJingYing");
                } else if (this.roomInfo.level == 3) {
                    MobclickAgent.onEvent(this.host.activity, "outHuoPing");
                }
                break;

            case 5:
                this.host.showMessage("由于您今日被扔了12个肥皂!菊花疼!即将被请出这个房间,请明日再来!");
                break;

            case 6:
                this.host.showMessage("火拼时间到了！亲！记得下次继教来火拼哦！");
                break;
        }

        this.taskQueue.add(new DelayedReturnTask(this));
    }

    /**
     * Field 2 is applied only when it equals seats.size(). For example, a count of 3 with three
     * seats sets the enroll count to 3, while 3 with four seats is ignored.
     */
    public final void onRuleUpdate(JSONArray msg) {
        if (this.ruleBoard != null) {
            try {
                if (msg.getInt(2) == 5) {
                    if (this.seats.size() != 5) {
                        return;
                    }
                } else if (msg.getInt(2) != this.seats.size()) {
                    return;
                }
                this.ruleBoard.setEnrollCount(msg.getInt(2));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Syncs the own gold display and reloads each seat's avatar.
     */
    public final void resetSeats() {
        this.bankerSeat.flushGold();

        for (int i = 0; i < this.seats.size(); ++i) {
            PlayerSeat seat = this.seats.get(i);
            seat.loadAvatar();
        }
    }

    /**
     * Only levels below 4 take this score; arena rooms set the own score from bonusThreshold in
     * enterRoom.
     */
    public final void setBankerScore(int score) {
        if (this.roomInfo.level < 4) {
            this.bankerSeat.updateScore(score);
        }
    }

    /**
     * The ready sound plays in every level below 4. In arena levels it plays only once
     * roomInfo.seats has passed 1.
     */
    public final void onPlayerReady(JSONArray msg) {
        try {
            if (this.roomInfo.level < 4) {
                GameUtils.playSound(GameAssets.readySound);
            } else if (this.roomInfo.level > 3 &&
                    this.roomInfo.seats > 1) {
                GameUtils.playSound(GameAssets.readySound);
            }

            // Field 1 is the id; an unknown id gives a null seat and a NullPointerException, which
            // the JSONException catch does not handle.
            PlayerSeat seat = this.seatById.get(msg.getString(1));
            ((Actor) seat.getContent()).setZIndex(0x3c);
            seat.showTicket(true);

            // When the own seat gets ready, the timer resets to 15 s and the ready button hides.
            if (seat.getSeat() == 0) {
                this.countdownBar.setSeconds(15);
                this.confirmButton.setVisible(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends the timed analytics events for levels 1 and 2, then queues ReturnTask for every level.
     */
    public final void endRoundTimer() {
        if (this.roomInfo.level == 1) {
            MobclickAgent.onEventEnd(this.host.activity, "commontime");
        } else if (this.roomInfo.level == 2) {
            MobclickAgent.onEventEnd(this.host.activity, "heighttime");
        }
        this.taskQueue.add(new ReturnTask(this));
    }

    /**
     * Starts a deal: logs analytics by level, clears ready tickets, drops the previous round's
     * result panel, prunes dismissed seats, shows every soap icon and queues CardDealTask with the
     * message.
     */
    public final void onPutCard(JSONArray msg) {
        System.gc();
        this.pointerImage.toFront();
        this.roundState = 5;

        MobclickAgent.onEvent(this.host.activity, "putcard");

        switch (this.roomInfo.level) {
            case 1:
                MobclickAgent.onEvent(this.host.activity, "putCardInCom");
                break;
            case 2:
                MobclickAgent.onEvent(this.host.activity, "putCardInHeight");
                break;
            case 3:
                MobclickAgent.onEvent(this.host.activity, "putCardInHuoPing");
                break;
            case 4:
                MobclickAgent.onEvent(this.host.activity, "putCardInBattle");
                break;
            case 5:
                MobclickAgent.onEvent(this.host.activity, "putCardInQuickJJ");
                break;
        }

        this.resetSeatStates();

        if (this.ruleBoard != null) {
            this.ruleBoard.setEnrollCount(5);
        }

        if (this.popupPanel != null) {
            this.popupPanel.remove();
            this.popupPanel.dispose();
            this.popupPanel = null;
        }

        this.confirmButton.setVisible(false);

        // Removing by object while iterating by index shifts later seats down one place; the --i
        // rechecks that index. For example, removing index 2 moves the old index 3 to 2, which is
        // checked next. seatById keeps the removed seat's entry.
        for (int i = 0; i < this.seats.size(); ++i) {
            PlayerSeat seat = this.seats.get(i);
            seat.reset();
            if (seat.isDismissed()) {
                this.seats.remove(seat);
                ((Actor) seat.getContent()).remove();
                seat.dispose2();
                --i;
            }
        }

        this.roundBanner.setVisible(true);
        this.roundBanner.addAction(Actions.moveTo(this.roundBanner.getX(), 415.0f, 0.2f));
        this.roundBanner.setZIndex(15);
        this.titleImage.setZIndex(16);
        this.scoreLabel.setZIndex(17);
        // true brings every soap icon back on screen, including ones hideCard or onSeatAdded had
        // hidden.
        this.layoutCards(true);

        this.taskQueue.add(new CardDealTask(this, msg));
    }

    public final void resetSeatStates() {
        for (int i = 0; i < this.seats.size(); ++i) {
            PlayerSeat seat = this.seats.get(i);
            seat.showTicket(false);
        }

        this.countdownBar.setSeconds(15);
    }

    /**
     * Field 1 is the seat id. For the own seat, field 2 lists the card names and field 3 is the
     * clip length; other seats only get their cards dealt face down.
     */
    public final void onDealCards(JSONArray msg) {
        try {
            GameUtils.playSound(GameAssets.lookSound);
            PlayerSeat seat = this.seatById.get(msg.getString(1));
            ((Actor) seat.getContent()).setZIndex(0x3c);

            if (seat.getPlayerName().equals(GameAssets.player.getId())) {
                JSONArray cardNames = msg.getJSONArray(2);

                // The loop runs over the seat's own card images and reads the name at the same
                // index, so field 2 must hold at least that many names or getString throws.
                for (int i = 0; i < seat.getCardImages().size(); ++i) {
                    Image cardImage = seat.getCardImages().get(i);
                    String cardName = cardNames.getString(i);
                    TextureRegion cardRegion = GameAssets.findCardRegion(cardName);
                    TextureRegionDrawable cardDrawable = new TextureRegionDrawable(cardRegion);
                    cardImage.setDrawable(cardDrawable);
                }

                // Field 3 is saved in clipMode, and onNewRound reads it when counting.
                int clipLength = msg.getInt(3);
                List<Image> cardImages = seat.getCardImages();
                this.clipMode = clipLength;

                // A clip length of n gives 2n − 2 pattern entries alternating 200 and 800; for n =
                // 3 that is [200, 800, 200, 800]. A clip length of 1 or less skips both the
                // vibration and the shake.
                if (clipLength > 1) {
                    long[] pattern = new long[clipLength * 2 - 2];
                    for (int j = 0; j < clipLength * 2 - 2; ++j) {
                        if (j % 2 == 0) {
                            pattern[j] = 200L;
                        } else {
                            pattern[j] = 800L;
                        }
                    }

                    GameUtils.vibratePattern(pattern);

                    // Each card shakes sideways for 1.1 s: −10, then +20 and −20 in turn, ending
                    // with −10, so the steps add up to zero and the card returns to where it
                    // started.
                    for (int k = 0; k < cardImages.size(); ++k) {
                        Image img = cardImages.get(k);
                        img.addAction(Actions.sequence(Actions.moveBy(-10.0f, 0.0f, 0.1f), Actions.moveBy(20.0f, 0.0f, 0.1f), Actions.moveBy(-20.0f, 0.0f, 0.1f), Actions.moveBy(20.0f, 0.0f, 0.1f), Actions.moveBy(-20.0f, 0.0f, 0.1f), Actions.moveBy(20.0f, 0.0f, 0.1f), Actions.moveBy(-20.0f, 0.0f, 0.1f), Actions.moveBy(20.0f, 0.0f, 0.1f), Actions.moveBy(-20.0f, 0.0f, 0.1f), Actions.moveBy(20.0f, 0.0f, 0.1f), Actions.moveBy(-10.0f, 0.0f, 0.1f)));
                    }
                }

                this.bankerSeat.getReadyPanel().showResult(cardNames, clipLength);

                // Clip lengths 4 and 5 also show a centred image that fades in over 1 s and fades
                // out over 1 s after a 1.5 s delay; RemoveImageTask is queued to take it away.
                if (clipLength == 4 || clipLength == 5) {
                    Image letterImage = new Image(GameAssets.letterARegion);
                    letterImage.setPosition((800.0f - letterImage.getWidth()) / 2.0f, (480.0f - letterImage.getHeight()) / 2.0f);
                    this.rootGroup.addActor(letterImage);

                    letterImage.addAction(Actions.alpha(0.0f));
                    letterImage.addAction(Actions.alpha(1.0f, 1.0f));
                    letterImage.addAction(Actions.delay(1.5f, Actions.alpha(0.0f, 1.0f)));

                    this.taskQueue.add(new RemoveImageTask(this, letterImage));
                }
            } else {
                seat.dealCards();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void onBankerReady() {
        this.bankerSeat.flushGold();
    }

    /**
     * Settles a round and resets the table. Field 1 holds an object per seat with id, score and
     * clip. All action buttons are disabled and the timer goes to 30 s.
     */
    public final void onNewRound(JSONArray msg) {
        this.roundState = 2;
        this.turnFinished = false;
        this.scoreMultiplier = 1;
        this.resetRound();
        disableActor(this.buyButton);
        disableActor(this.showButton);
        disableActor(this.foldButton);
        disableActor(this.checkButton);
        disableActor(this.raiseButton);
        this.countdownBar.setSeconds(30);
        this.bankerSeat.getReadyPanel().hide();

        // The own flipped and stood states are read before the loop below sets every listed seat's
        // flipped to false, so StartRoundTask gets their values from the ended round.
        boolean wasFlipped = this.bankerSeat.isFlipped();
        boolean wasStood = this.bankerSeat.isStood();

        this.taskQueue.add(new StartRoundTask(this, msg, wasFlipped, wasStood));

        try {
            JSONArray seatsArray = msg.getJSONArray(1);

            for (int i = 0; i < seatsArray.length(); ++i) {
                JSONObject seatData = seatsArray.getJSONObject(i);
                // get("id") returns an Object, and the map lookup matches only when it is a String
                // equal to the stored key. A seat missing from the map makes the next line throw
                // NullPointerException, which no catch here handles.
                PlayerSeat seat = this.seatById.get(seatData.get("id"));
                seat.setFlipped(false);
                seat.resetScore();
                seat.updateScore(seatData.getInt("score"));

                // Other seats lose their seat badge. For the own seat, the score is copied to the
                // player profile below level 4 and the taskStore counters are updated.
                if (seat.getSeat() != 0) {
                    ((Actor) seat.getSeatBadge()).setVisible(false);
                } else {
                    if (this.roomInfo.level < 4) {
                        GameAssets.player.setScore(seatData.getInt("score"));
                    }

                    if (this.roomInfo.level == 1) {
                        GameUtils.taskStore.addCount("ff");
                        if (seatData.getInt("clip") > 0) {
                            GameUtils.taskStore.addCount("cc");
                        }
                    }

                    // The counter picked depends on clipMode as saved by the last own onDealCards;
                    // values other than 1 and 2 count nothing.
                    if (seatData.getInt("clip") > 0) {
                        if (this.clipMode == 1) {
                            GameUtils.taskStore.addCount("mmm");
                        } else if (this.clipMode == 2) {
                            GameUtils.taskStore.addCount("vvmldkjselk");
                        }
                    }
                }

                // Each seat with a clip above 0, own or not, gets its own CollectCardsTask.
                if (seatData.getInt("clip") > 0) {
                    try {
                        PlayerSeat seat2 = this.seatById.get(seatData.get("id"));
                        this.taskQueue.add(new CollectCardsTask(this, seat2, seatData));
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts the seats with isThjEnabled and shows the badge with that count, or hides it at zero.
     * The badge and number images are created once and then reused.
     */
    public final void updateSeatBadge() {
        int aliveCount = 0;
        for (int i = 0; i < this.seats.size(); ++i) {
            PlayerSeat seat = this.seats.get(i);
            if (seat.isThjEnabled()) {
                ++aliveCount;
            }
        }

        if (aliveCount > 0) {
            if (this.badgeImage == null) {
                TextureRegion badgeRegion = GameAssets.thjFontRegion;
                this.badgeImage = new Image(badgeRegion);
                this.badgeImage.setPosition((800.0f - this.badgeImage.getWidth()) / 2.0f, 235.0f);
                this.seatLayer.addActor(this.badgeImage);
            } else {
                this.badgeImage.setVisible(true);
            }

            // The number's region name is the decimal text of the count, e.g. "3"; the number sits
            // 47 px right of and 25 px above the badge's corner.
            if (this.badgeNumber == null) {
                String numberStr = new StringBuilder().append(aliveCount).toString();
                TextureRegion numberRegion = GameAssets.gameMainAtlas.findRegion(numberStr);
                this.badgeNumber = new Image(numberRegion);
                this.badgeNumber.setPosition(this.badgeImage.getX() + 47.0f, this.badgeImage.getY() + 25.0f);
                this.seatLayer.addActor(this.badgeNumber);
            } else {
                String numberStr = new StringBuilder().append(aliveCount).toString();
                TextureRegion numberRegion = GameAssets.gameMainAtlas.findRegion(numberStr);
                TextureRegionDrawable numberDrawable = new TextureRegionDrawable(numberRegion);
                this.badgeNumber.setDrawable(numberDrawable);
                this.badgeNumber.setVisible(true);
            }

            this.badgeNumber.toFront();
        } else {
            if (this.badgeImage != null) {
                this.badgeImage.setVisible(false);
            }
            if (this.badgeNumber != null) {
                this.badgeNumber.setVisible(false);
            }
        }
    }

    /**
     * Field 1 is the leaving id, and an unknown id is ignored. If it is the own seat, the chip
     * selector slides away, the buttons lock, hints clear and round flags reset. Any known seat
     * then stands.
     */
    public final void onPlayerLeave(JSONArray msg) {
        try {
            GameUtils.playSound(GameAssets.loseSound);
            PlayerSeat seat = this.seatById.get(msg.getString(1));
            if (seat != null) {
                if (seat.getSeat() == 0) {
                    Action handAction = Actions.moveTo(this.handGroup.getX(), -200.0f, 0.2f);
                    this.handGroup.addAction(handAction);
                    disableActor(this.buyButton);
                    disableActor(this.showButton);
                    disableActor(this.foldButton);
                    disableActor(this.checkButton);
                    disableActor(this.raiseButton);
                    this.countdownBar.setSeconds(30);
                    this.hideSeatBadges();
                    this.resetRound();
                }

                ((Actor) seat.getContent()).setZIndex(0x3c);
                seat.stand();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fields: 1 id, 2 bet amount, 3 new seat score, 4 bid text. totalScore grows before the seat
     * lookup, so an unknown id still raises the pot while the labels stay as they were.
     */
    public final void onScoreUpdate(JSONArray msg) {
        try {
            GameUtils.playSound(GameAssets.betSound);
            Action handAction = Actions.moveTo(this.handGroup.getX(), -200.0f, 0.2f);
            this.handGroup.addAction(handAction);
            this.totalScore += msg.getInt(2);

            PlayerSeat seat = this.seatById.get(msg.getString(1));
            if (seat != null) {
                seat.playWinEffect();
                ((Actor) seat.getContent()).setZIndex(0x3c);
                seat.addScore(msg.getInt(2));
                float[] anchor = seat.getAnchor();
                seat.updateScore(msg.getInt(3));

                if (seat.getSeat() == 0) {
                    if (this.roomInfo.level < 4) {
                        GameAssets.player.setScore(msg.getInt(3));
                    }

                    String countText = this.cardCountLabel.getText().toString();
                    int currentCount = Integer.parseInt(countText);

                    // Keeps in taskStore the highest cardCountLabel value seen when the own seat
                    // scores.
                    int savedValue = GameUtils.taskStore.getInt("erjfllfj");

                    if (savedValue < currentCount) {
                        GameUtils.taskStore.putInt("erjfllfj", currentCount);
                    }
                }

                String betString = msg.getString(2);
                // splitBet turns the amount into chip names. Each chip flies from the seat anchor
                // to a random spot with x in 285–462 and y in 270–317 over 0.35 s.
                String[] chipDenoms = this.roomInfo.splitBet(betString);

                for (int i = 0; i < chipDenoms.length; ++i) {
                    TextureRegion chipRegion = GameAssets.chipsAtlas.findRegion(chipDenoms[i]);
                    Image chipImage = new Image(chipRegion);
                    chipImage.setPosition(anchor[0], anchor[1]);
                    this.chipGroup.addActor(chipImage);
                    Action moveAction = Actions.moveTo((float) Math.random() * 177.0f + 285.0f, (float) Math.random() * 47.0f + 270.0f, 0.35f);
                    chipImage.addAction(moveAction);
                    this.chipActors.add(chipImage);
                }

                seat.playLoseEffect();
                this.bidLabel.setText(msg.getString(4));
                this.scoreLabel.setText(new StringBuilder().append(this.totalScore).toString());
                this.updateProgress();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same fields and chip flight as onScoreUpdate, but an amount at or above maxBet also locks
     * the raise button. An unknown id throws NullPointerException here, which the JSONException
     * catch does not handle.
     */
    public final void onSeatScore(JSONArray msg) {
        try {
            GameUtils.playSound(GameAssets.betSound);
            if (msg.getInt(2) >= this.roomInfo.maxBet) {
                disableActor(this.raiseButton);
            }

            this.totalScore += msg.getInt(2);
            PlayerSeat seat = this.seatById.get(msg.getString(1));
            seat.playWinEffect();
            seat.addScore(msg.getInt(2));
            ((Actor) seat.getContent()).setZIndex(0x3c);
            float[] anchor = seat.getAnchor();
            seat.updateScore(msg.getInt(3));

            if (seat.getSeat() == 0 && this.roomInfo.level < 4) {
                GameAssets.player.setScore(msg.getInt(3));
            }

            String betString = msg.getString(2);
            String[] chipDenoms = this.roomInfo.splitBet(betString);

            for (int i = 0; i < chipDenoms.length; ++i) {
                TextureRegion chipRegion = GameAssets.chipsAtlas.findRegion(chipDenoms[i]);
                Image chipImage = new Image(chipRegion);
                chipImage.setPosition(anchor[0], anchor[1]);
                this.chipGroup.addActor(chipImage);
                Action moveAction = Actions.moveTo((float) Math.random() * 177.0f + 285.0f, (float) Math.random() * 47.0f + 270.0f, 0.35f);
                chipImage.addAction(moveAction);
                this.chipActors.add(chipImage);
            }

            seat.playWinEffect();
            this.bidLabel.setText(msg.getString(4));
            this.scoreLabel.setText(new StringBuilder().append(this.totalScore).toString());
            this.updateProgress();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Field 1 is the per-player amount and field 2 the paying ids. Each known, non-dismissed seat
     * pays once, so 100 with three such seats raises the pot by 300. One chip per payer, named by
     * the amount, flies in after 0.2 s.
     */
    public final void onChipsSettled(JSONArray msg) {
        try {
            if (this.roomInfo.level > 1) {
                ((Actor) this.bankerSeat.getReadyPanel()).setVisible(true);
            }

            int scoreAmount = msg.getInt(1);
            GameUtils.playSound(GameAssets.betSound);
            JSONArray ids = msg.getJSONArray(2);

            for (int i = 0; i < ids.length(); ++i) {
                PlayerSeat seat = this.seatById.get(ids.getString(i));
                if (seat != null) {
                    if (!seat.isDismissed()) {
                        this.totalScore += scoreAmount;
                        seat.setFlipped(true);
                        seat.addScore(msg.getInt(1));
                        float[] anchor = seat.getAnchor();
                        // The score is reduced directly by the amount instead of taken from the
                        // message. In rooms below level 4, the own result is copied to the player
                        // profile.
                        seat.updateScore(seat.getScore() - scoreAmount);

                        if (seat.getSeat() == 0 && this.roomInfo.level < 4) {
                            GameAssets.player.setScore(seat.getScore());
                        }

                        TextureRegion chipRegion = GameAssets.chipsAtlas.findRegion(msg.getString(1));
                        Image chipImage = new Image(chipRegion);
                        chipImage.setPosition(anchor[0], anchor[1]);
                        this.chipGroup.addActor(chipImage);

                        Action moveAction = Actions.moveTo((float) Math.random() * 177.0f + 285.0f, (float) Math.random() * 47.0f + 270.0f, 0.35f);
                        chipImage.addAction(Actions.delay(0.2f, moveAction));
                        this.chipActors.add(chipImage);
                    }
                }
            }

            this.bidLabel.setText(msg.getString(1));
            this.scoreLabel.setText(new StringBuilder().append(this.totalScore).toString());
            this.updateProgress();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Field 1 is the id whose turn begins. The own turn unlocks buttons by bid and card count and
     * starts the timer. Another player's turn locks raise, buy and fold and starts that seat's
     * badge.
     */
    public final void onTurnStart(JSONArray msg) {
        try {
            GameUtils.stopSound(GameAssets.fpSound);
            // Starts at index 1, so the first seat in the list keeps its badge state.
            for (int i = 1; i < this.seats.size(); ++i) {
                this.seats.get(i).getSeatBadge().setVisible(false);
                this.seats.get(i).getSeatBadge().stop();
            }

            PlayerSeat seat = this.seatById.get(msg.getString(1));
            if (seat.getSeat() == 0) {
                this.pointerImage.toFront();
                int bid = Integer.parseInt(this.bidLabel.getText().toString());
                int cardCount = Integer.parseInt(this.cardCountLabel.getText().toString());
                enableActor(this.showButton);
                // Raise is disabled at or above maxBet, enabled when status is not 3, and
                // otherwise enabled only from 4 cards on. With status 3 and 2 cards, raise keeps
                // whatever state it already had.
                if (bid >= this.roomInfo.maxBet) {
                    disableActor(this.raiseButton);
                } else if (this.host.status != 3) {
                    enableActor(this.raiseButton);
                } else if (cardCount >= 4) {
                    enableActor(this.raiseButton);
                }
                // Check opens only at exactly 4 cards with status 3; fold opens from 3 cards on in
                // any status.
                if (cardCount == 4 && this.host.status == 3) {
                    enableActor(this.checkButton);
                }
                if (cardCount >= 3) {
                    enableActor(this.foldButton);
                }
                enableActor(this.buyButton);
                this.turnFinished = true;
                this.countdownBar.start();
                this.finishTurn();
                return;
            }

            disableActor(this.raiseButton);
            disableActor(this.buyButton);
            disableActor(this.foldButton);
            seat.getSeatBadge().setVisible(true);
            seat.getSeatBadge().start();
            this.countdownBar.setSeconds(15);
            this.turnFinished = false;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fields: 1 and 2 are the two ids, 3 the result. Both seats are marked ready, which
     * onPlayerEliminated uses for its longer delay. Copies of their avatars and names are shown at
     * the centre. The rest of the animation is left to ArrangeHandsTask.
     */
    public final void onSeatDuel(JSONArray msg) {
        try {
            this.statusPanel.showCompare(msg);
            this.hideSeatBadges();
            PlayerSeat first = this.seatById.get(msg.getString(1));
            PlayerSeat second = this.seatById.get(msg.getString(2));
            first.setReady(true);
            second.setReady(true);

            Image firstAvatar = new Image(first.getAvatarImage().getDrawable());
            Image secondAvatar = new Image(second.getAvatarImage().getDrawable());
            Label firstName = new Label(first.getNameLabel().getText(), first.getNameLabel().getStyle());
            Label secondName = new Label(second.getNameLabel().getText(), second.getNameLabel().getStyle());

            firstAvatar.setSize(50.0f, 50.0f);
            secondAvatar.setSize(50.0f, 50.0f);
            firstAvatar.setPosition(280.0f, 290.0f);
            secondAvatar.setPosition(465.0f, 290.0f);
            firstName.setPosition(280.0f, 350.0f);
            secondName.setPosition(465.0f, 350.0f);

            this.rootGroup.addActor(firstAvatar);
            this.rootGroup.addActor(secondAvatar);
            this.rootGroup.addActor(firstName);
            this.rootGroup.addActor(secondName);
            firstAvatar.toFront();
            secondAvatar.toFront();
            firstName.toFront();
            secondName.toFront();

            // When the own seat is in the duel, buttons lock and the timer resets. The result then
            // picks the path: 0 for the first seat or 1 for the second resets the round and queues
            // the countdown sound, and any other value queues the cue sound.
            int result = msg.getInt(3);
            if (first.getSeat() == 0 || second.getSeat() == 0) {
                disableActor(this.buyButton);
                disableActor(this.foldButton);
                disableActor(this.raiseButton);
                this.countdownBar.setSeconds(30);
            }

            if (first.getSeat() == 0) {
                if (result == 0) {
                    disableActor(this.showButton);
                    disableActor(this.checkButton);
                    this.resetRound();
                    this.taskQueue.add(new PlayCountdownSoundTask(this));
                } else {
                    this.taskQueue.add(new PlayCueSoundTask(this));
                }
            }

            if (second.getSeat() == 0) {
                if (result == 1) {
                    disableActor(this.showButton);
                    disableActor(this.checkButton);
                    this.resetRound();
                    this.taskQueue.add(new PlayCountdownSoundAltTask(this));
                } else {
                    this.taskQueue.add(new PlayCueSoundAltTask(this));
                }
            }

            // Cards are indexed by the first hand's size, so the second hand must have at least as
            // many. Every exception is swallowed by the catch below.
            List<Image> firstCards = first.getCardImages();
            List<Image> secondCards = second.getCardImages();
            float[] firstAnchor = first.getAnchor();
            float[] secondAnchor = second.getAnchor();

            // 双方手牌移到屏幕中央并排比较
            for (int i = 0; i < firstCards.size(); ++i) {
                Image firstCard = firstCards.get(i);
                firstCard.addAction(Actions.moveTo(i * 15 + 270, 220.0f, 0.2f));
                firstCard.toFront();
                Image secondCard = secondCards.get(i);
                secondCard.addAction(Actions.moveTo(i * 15 + 455, 220.0f, 0.2f));
                secondCard.toFront();
            }

            // The original anchors go to the task along with both hands and the copied avatars and
            // names.
            this.taskQueue.add(new ArrangeHandsTask(this, result, first, second, firstCards, firstAnchor,
                    secondCards, secondAnchor, firstAvatar, secondAvatar, firstName, secondName));
        } catch (Exception e) {
        }
    }

    /**
     * Field 1 is the id; an unknown id throws NullPointerException on the first seat call.
     */
    public final void onPlayerEliminated(JSONArray msg) {
        PlayerSeat seat = this.seatById.get(msg.optString(1));
        if (this.ruleBoard != null) {
            this.ruleBoard.removePlayer(seat.getSkinName());
        }
        seat.removeThjImages();

        // Removal delay in seconds: below level 4 it is 5 for a ready seat and 2 otherwise. At
        // level 4 and up it is 10 once roomInfo.seats is above 0, and 0 when it is 0. For example,
        // level 1 and not ready gives 2; level 5 in round 3 gives 10.
        float playingDelay = seat.isReady() ? 5.0f : 2.0f;
        float arenaDelay = this.roomInfo.level >= 4 && this.roomInfo.seats > 0 ? 10.0f : playingDelay;
        float delay = this.roomInfo.level >= 4 && this.roomInfo.seats == 0 ? 0.0f : arenaDelay;

        // Once onRoomLocked has marked an arena room ended, eliminated seats stay on screen.
        if (this.roomInfo.level < 4 || !this.roomInfo.ended) {
            // A seat with a bet above zero takes away the most recently added diamond icon.
            if (seat.getBet() > 0) {
                this.coinIcons.get(this.coinIcons.size() - 1).remove();
                this.coinIcons.remove(this.coinIcons.size() - 1);
            }
            this.hideCard(seat.getPlayerName(), true);
            this.seatById.remove(seat.getPlayerName());
            seat.getContent().addAction(Actions.scaleTo(0.0f, 0.0f, 0.2f));
            this.taskQueue.add(new RemoveChipTask(this, delay, seat));
        }
    }

    /**
     * Field 1 is the round number and field 2 the bonus; each character of both is drawn as a
     * digit image. The bonus is also added to the pot.
     */
    public final void onInitialDeal(JSONArray msg) {
        try {
            this.scoreDigits.clear();
            this.roundDigits.clear();
            this.roundDigits.add(new Image(GameAssets.bonusTitleRegion));
            this.scoreDigits.setVisible(true);
            // The round number is kept in roomInfo.seats. That same value picks the removal delay
            // in onPlayerEliminated and the ready sound in onPlayerReady.
            this.roomInfo.seats = msg.getInt(1);
            // The info line reads name, minimum bet, then current and total rounds, e.g. "X 底注:100
            // 当前局数:2/5".
            this.betInfoLabel.setText(new StringBuilder().append(this.roomInfo.roomName).append(" 底注:")
                    .append(this.roomInfo.minBet).append(" 当前局数:").append(this.roomInfo.seats).append("/")
                    .append(this.roomInfo.totalRounds).toString());

            // Every character must be a decimal digit; "12" gives the images for 1 and 2, while a
            // sign or other character throws NumberFormatException, which the JSONException catch
            // does not handle.
            String roundText = msg.getString(1);
            for (int i = 0; i < roundText.length(); ++i) {
                this.scoreDigits.add(digitImage(Integer.parseInt(roundText.substring(i, i + 1))));
            }
            this.scoreDigits.setZIndex(20);
            // moveTo with no duration places the table at y = 250 at once, while the alpha action
            // runs over 5 s; the queued tasks fade and hide it afterwards.
            this.scoreDigits.addAction(Actions.parallel(Actions.alpha(1.0f, 5.0f),
                    Actions.moveTo((800.0f - this.scoreDigits.getWidth()) / 2.0f, 250.0f)));
            this.taskQueue.add(new FadeOutBannerTask(this));
            this.taskQueue.add(new HideBannerTask(this));

            String bonusText = msg.getString(2);
            for (int i = 0; i < bonusText.length(); ++i) {
                this.roundDigits.add(digitImage(Integer.parseInt(bonusText.substring(i, i + 1))));
            }
            this.taskQueue.add(new ShowPanelTask(this));
            this.taskQueue.add(new FadeOutPanelTask(this));
            this.taskQueue.add(new HidePanelTask(this));

            this.totalScore += msg.getInt(2);
            this.scoreLabel.setText(new StringBuilder().append(this.totalScore).toString());
            this.updateProgress();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Setting ended first makes onPlayerEliminated keep arena seats on screen from here on.
     */
    public final void onRoomLocked(JSONArray msg) {
        this.roomInfo.ended = true;
        this.taskQueue.add(new OpenResultTask(this, msg));
    }

    /**
     * The title changes only when field 1 matches this room's level.
     */
    public final void onRuleChange(JSONArray msg) {
        if (this.ruleBoard != null) {
            try {
                if (msg.getInt(1) == this.roomInfo.level) {
                    this.ruleBoard.setRoundTitle(msg.getString(2));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Restores a round already under way. Field 1 is the pot, 3 the id whose turn it is and 4 the
     * round count. Field 5 lists dealt ids, 6 stood ids and 7 opened ids.
     */
    public final void onTableState(JSONArray msg) {
        try {
            this.roundState = 1;
            this.confirmButton.setVisible(false);
            this.resetSeatStates();

            String currentId = msg.getString(3);
            int pot = msg.getInt(1);
            String roundCount = msg.getString(4);
            JSONArray dealtIds = msg.getJSONArray(5);
            JSONArray standIds = msg.getJSONArray(6);
            JSONArray openIds = msg.getJSONArray(7);

            this.totalScore = pot;
            this.scoreLabel.setText(new StringBuilder().append(this.totalScore).toString());
            this.updateProgress();
            this.cardCountLabel.setText(roundCount);

            // 为已发牌的座位补上三张牌背
            for (int i = 0; i < dealtIds.length(); ++i) {
                // Each dealt seat gets three card backs, added to the seat's own card list.
                PlayerSeat seat = this.seatById.get(dealtIds.getString(i));
                // Each back is offset 15 px per card already in the list, so a seat with no cards
                // gets backs at anchor x + 0, 15 and 30.
                for (int j = 0; j < 3; ++j) {
                    float[] anchor = seat.getAnchor();
                    int size = seat.getCardImages().size();
                    Image cardBack = new Image(GameAssets.cardBackRegion);
                    this.rootGroup.addActor(cardBack);
                    cardBack.addAction(Actions.moveTo(size * 15 + anchor[0], anchor[1], 0.2f));
                    cardBack.setZIndex(i + 5);
                    seat.getCardImages().add(cardBack);
                }
            }

            // Backs are added first, so the opened and stood seats below already have their cards
            // when dealCards and stand run.
            for (int i = 0; i < openIds.length(); ++i) {
                this.seatById.get(openIds.getString(i)).dealCards();
            }
            for (int i = 0; i < standIds.length(); ++i) {
                this.seatById.get(standIds.getString(i)).stand();
            }

            // The id in field 3 must be in seatById, or the NullPointerException escapes the
            // JSONException catch.
            this.seatById.get(currentId).getSeatBadge().setVisible(true);
            this.seatById.get(currentId).getSeatBadge().start();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Soap throw: field 1 is the thrower and field 2 the target; both must be known ids, or a
     * NullPointerException follows. The throw is announced in the message bar and animated from
     * one seat to the other.
     */
    public final void onRoomNotice(JSONArray msg) {
        Image fatImage = new Image(GameAssets.feizao2Region);
        Image effectImage = new Image(GameAssets.paRegion);
        fatImage.setOrigin(fatImage.getWidth() / 2.0f, fatImage.getHeight() / 2.0f);

        PlayerSeat fromSeat = this.seatById.get(msg.optString(1));
        PlayerSeat toSeat = this.seatById.get(msg.optString(2));

        // A throw by the own seat hides the target's soap icon without detaching it, so
        // layoutCards(true) can bring it back.
        if (fromSeat.getSeat() == 0) {
            this.hideCard(msg.optString(2), false);
        }

        // When the own seat is hit, the profile's soap total and soap count both rise by one.
        if (toSeat.getSeat() == 0) {
            GameAssets.player.setSoapTotal(GameAssets.player.getSoapTotal() + 1);
            GameAssets.player.setSoapCount(GameAssets.player.getSoapCount() + 1);
        }

        String message = new StringBuilder()
                .append(fromSeat.getSkinName())
                .append(" 向  ")
                .append(toSeat.getSkinName())
                .append(" 扔了一块肥皂！")
                .toString();
        this.messageBar.addMessage(message);

        fatImage.setPosition(fromSeat.getPosition()[0], fromSeat.getPosition()[1]);

        // The soap grows to 1.5× over 0.2 s, then spins to 1800° while flying to the target over
        // 0.5 s. It then bobs in 20, 50 px steps and ends back at the target point.
        // AddActorRunnable fires as the bobbing starts and ShowImageRunnable after it ends, 3.1 s
        // in all.
        SequenceAction sequence = Actions.sequence(
                Actions.scaleTo(1.5f, 1.5f, 0.2f),
                Actions.parallel(
                        Actions.rotateTo(1800.0f, 0.5f),
                        Actions.scaleTo(1.0f, 1.0f, 0.5f),
                        Actions.moveTo(toSeat.getPosition()[0], toSeat.getPosition()[1], 0.5f)
                ),
                Actions.moveBy(20.0f, 50.0f, 0.3f),
                Actions.parallel(
                        Actions.sequence(
                                Actions.moveBy(-20.0f, -50.0f, 0.3f),
                                Actions.moveBy(20.0f, 50.0f, 0.3f),
                                Actions.moveBy(-20.0f, -50.0f, 0.3f),
                                Actions.moveBy(20.0f, 50.0f, 0.3f),
                                Actions.moveBy(-20.0f, -50.0f, 0.3f),
                                Actions.moveBy(20.0f, 50.0f, 0.3f),
                                Actions.moveBy(-20.0f, -50.0f, 0.3f)
                        ),
                        Actions.run(new AddActorRunnable(this, toSeat, msg))
                ),
                Actions.run(new ShowImageRunnable(this, toSeat, effectImage, fatImage))
        );
        fatImage.addAction(sequence);
        this.rootGroup.addActor(fatImage);
    }

}
