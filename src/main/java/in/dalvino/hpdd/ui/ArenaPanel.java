/*
 * Builds a waiting-room panel for one RoomConfig: level-specific images from its own atlas, a
 * spinning image, a progress bar that fills as players enroll, a countdown label, the local
 * player's balance and a column of PlayerEntry rows. Callers drive it through setEnrollCount,
 * setRemainingSeconds, setRoundTitle, addPlayer and removePlayer. Meanwhile act ticks the
 * countdown and the TimedEntryList that carries out delayed removals. Each PlayerEntry registers
 * itself in both playersByName and players, and removePlayer drops it from both, so the two
 * collections must change together. When the enroll count reaches five, the panel shrinks, removes
 * itself and disposes its fonts, atlas and rows.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Disposable;

import in.dalvino.hpdd.GameApp;
import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.util.StageAnimations;
import in.dalvino.hpdd.util.TimedEntryList;
import in.dalvino.hpdd.f.RoomConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ArenaPanel
        extends Group implements Disposable {
    RoomConfig profile;
    GameApp connection;
    Image bgImage;
    Image avatar;
    Image turnImage;
    Image infoImage;
    Image blueImage;
    Image rankImage;
    Image progressBar;
    Image progressBarBackground;
    Image scoreImage;
    ImageButton quitButton;
    BitmapFont titleFont;
    Label roundLabel;
    Label enrollLabel;
    BitmapFont roundFont;
    BitmapFont textFont;
    /**
     * Keyed by the name passed to addPlayer. A second entry with the same name replaces the map
     * value while both stay in players.
     */
    Map<String, PlayerEntry> playersByName = new HashMap<>();
    /**
     * Holds rows in join order; a row's index here decides its icon count and its vertical slot.
     */
    List<PlayerEntry> players = new ArrayList<>();
    Label timeLabel;
    /**
     * Y of the first row; each later non-self row sits 30 lower, so the third row lands at 313 - 2
     * * 30 = 253.
     */
    float baseY = 313.0F;
    int counter = 0;
    /**
     * Holds delayed removals and is advanced once per frame in act.
     */
    TimedEntryList timer = new TimedEntryList();
    /**
     * Loaded at field initialisation, before the constructor body runs, because the constructor
     * and every PlayerEntry read regions from it.
     */
    TextureAtlas atlas = new TextureAtlas(Gdx.files.internal("data/jjinfo/pack"));
    /**
     * Fraction of the room filled, used as the bar's x scale; five enrollments make 1.0.
     */
    float progress = 0.0F;
    Label scoreLabel;
    float elapsed;
    /**
     * Stays zero until setRemainingSeconds is called, so the first tick drops it to -1 and the
     * label keeps "00:00".
     */
    int remainingSeconds;

    public ArenaPanel(RoomConfig config, GameApp app) {
        this.profile = config;
        this.connection = app;
        this.titleFont = new BitmapFont(Gdx.files.internal("data/font/jjinfo.fnt"), false);
        this.textFont = GameAssets.createBitmapFont("不退金币第场,已报名人:0123456789", 25);

        Label.LabelStyle textStyle = new Label.LabelStyle(this.textFont, Color.WHITE);
        Label.LabelStyle timeStyle = new Label.LabelStyle(this.titleFont, Color.YELLOW);

        // Each of the two steps turns 180 degrees over 3 s, so the repeat gives one full turn
        // every 6 s.
        RepeatAction spinAction = Actions.forever(Actions.sequence(Actions.parallel(Actions.rotateBy(180.0F, 3.0F)), Actions.parallel(Actions.rotateBy(180.0F, 3.0F))));

        timeLabel = new Label("00:00", timeStyle);
        enrollLabel = new Label("已报名:0人", textStyle);
        // Region names come from config.level: level 2 loads "2" here, "2info" for infoImage and
        // "2s" for rankImage.
        avatar = new Image(atlas.findRegion(new StringBuilder(String.valueOf(config.level)).toString()));
        bgImage = new Image(atlas.findRegion("bg"));
        blueImage = new Image(atlas.findRegion("blue"));
        infoImage = new Image(atlas.findRegion(new StringBuilder(String.valueOf(config.level)).append("info").toString()));
        rankImage = new Image(atlas.findRegion(new StringBuilder(String.valueOf(config.level)).append("s").toString()));
        progressBar = new Image(GameAssets.loadingAtlas.findRegion("proBar"));
        progressBarBackground = new Image(GameAssets.loadingAtlas.findRegion("proBarBg"));
        turnImage = new Image(atlas.findRegion("turn"));
        quitButton = new ImageButton(StageAnimations.newDrawable(atlas.findRegion("quitJJ1")), StageAnimations.newDrawable(atlas.findRegion("quitJJ2")));
        scoreImage = new Image(atlas.findRegion("score"));

        scoreImage.setPosition(65.0F, 432.0F);

        scoreLabel = new Label(new StringBuilder(String.valueOf(GameAssets.player.getBalance())).toString(), new Label.LabelStyle(this.textFont, Color.YELLOW));

        scoreLabel.setPosition(100.0F, 430.0F);
        // Centering assumes an 800-unit wide layout: x = (800 - width) / 2.
        progressBarBackground.setPosition((800.0F - progressBarBackground.getWidth()) / 2.0F, 110.0F);
        progressBar.setPosition((800.0F - progressBar.getWidth()) / 2.0F, 107.0F);
        // Starts with a zero x scale, so the bar stays empty until the first non-zero enroll
        // count.
        progressBar.setScale(this.progress, 1.0F);
        blueImage.setPosition(87.0F, 66.0F);
        rankImage.setPosition((800.0F - rankImage.getWidth()) / 2.0F, 265.0F);
        avatar.setPosition((800.0F - avatar.getWidth()) / 2.0F, 425.0F);
        infoImage.setPosition(42.0F, 245.0F);
        quitButton.setPosition((800.0F - quitButton.getWidth()) / 2.0F, 40.0F);
        // Rotating about the center keeps the image spinning in place instead of swinging around
        // its corner.
        turnImage.setOrigin(turnImage.getWidth() / 2.0F, turnImage.getHeight() / 2.0F);
        turnImage.addAction(spinAction);
        turnImage.setPosition(80.0F, 100.0F);

        this.timeLabel.setPosition((800.0F - this.timeLabel.getWidth()) / 2.0F, 198.0F);
        this.enrollLabel.setPosition(640.0F, 340.0F);

        // Children draw in the order added, so the background goes first and the balance label
        // ends on top.
        addActor(bgImage);
        addActor(avatar);
        addActor(infoImage);
        addActor(turnImage);
        addActor(blueImage);
        addActor(rankImage);
        addActor(progressBarBackground);
        addActor(progressBar);
        addActor(quitButton);
        addActor(timeLabel);
        addActor(enrollLabel);
        addActor(scoreImage);
        addActor(scoreLabel);


        // The local player joins first as hero, taking the y 313 slot, one icon and a yellow name.
        addPlayer(GameAssets.player.getLoginName(), true);

        quitButton.addListener(new QuitListener(this, app));
    }

    /**
     * A count of 0 is ignored. Otherwise progress is count / 5, so 3 gives 0.6 and the bar
     * animates to 60% width over 0.5 s.
     */
    public final void setEnrollCount(int count) {
        if (count != 0) {
            enrollLabel.setText("已报名:" + count + "人");
            this.progress = (count / 5.0f);
            progressBar.addAction(Actions.scaleTo(progress, 1.0F, 0.5F));

            // Once the room is full the panel shrinks away and is removed.
            if (this.progress == 1.0F) {
                // The shrink waits 1 s, and RemoveArenaAction's 1 s entry then detaches and
                // disposes the panel.
                addAction(Actions.delay(1.0F, Actions.scaleTo(0.0F, 0.0F, 0.3F)));
                this.timer.add(new RemoveArenaAction(this));
            }
        }
    }

    /**
     * The name must be a current key of playersByName. The row slides right to x 800 over 0.2 s
     * and leaves both collections at once. RemovePlayerAction detaches and disposes it once that
     * slide ends.
     */
    public final void removePlayer(String name) {
        PlayerEntry dialog = playersByName.get(name);

        dialog.addAction(Actions.moveTo(800.0F, dialog.getTop(), 0.2F));
        this.players.remove(dialog);
        this.playersByName.remove(name);
        this.timer.add(new RemovePlayerAction(this, dialog));

        // Remaining rows are renumbered by their new list index i: icons past i are detached, icon
        // i becomes the white one, and the name moves to (i + 1) * 25. For example, a row now at
        // index 1 with three icons drops icons[2], whitens icons[1], puts its name at x 50 and
        // slides to y 283.
        for (int i = 0; i < this.players.size(); i++) {
            PlayerEntry item = this.players.get(i);
            // The local player's row stays at y 313 whatever its index.
            boolean isSelf = item.playerName.equals(GameAssets.player.getSelfName());

            for (int j = 0; j < item.icons.length; j++) {
                if (j > i) {
                    item.icons[j].remove();
                }
                if (j == i) {
                    item.icons[j].setDrawable(StageAnimations.newDrawable(item.owner.atlas.findRegion("whiteman")));
                }
            }
            item.nameLabel.setPosition((i + 1) * 25, 0.0F);
            item.addAction(Actions.moveTo(590.0F, isSelf ? 313.0F : item.owner.baseY - i * 30, 0.2F));
        }
    }

    /**
     * The new row gets one icon per player already listed plus one, and registers itself in both
     * collections from its constructor.
     */
    public final void addPlayer(String name, boolean isHero) {
        PlayerEntry dialog = new PlayerEntry(this, name, this.players.size() + 1, isHero);
        addActor(dialog);
    }

    @Override
    public final void act(float delta) {
        // Re-applied on every frame, so the panel returns to z-index 78 among its parent's
        // children even after others are added.
        setZIndex(78);

        this.elapsed += delta;
        // One tick per second of accumulated delta; any overshoot past 1 s is dropped when elapsed
        // resets to 0.
        if (this.elapsed >= 1.0F) {
            this.remainingSeconds -= 1;
            this.elapsed = 0.0F;

            if (this.remainingSeconds >= 0) {
                // For example, 125 seconds gives 2 minutes and 5 seconds, shown as "02:05". Below
                // 60 only the seconds part is built, so 45 shows "00:45".
                int minutes = this.remainingSeconds / 60;
                if (minutes > 0) {
                    int secs = this.remainingSeconds % 60;

                    String minutesText = minutes < 10 ? "0" + minutes : String.valueOf(minutes);
                    String secondsText = secs < 10 ? "0" + secs : String.valueOf(secs);
                    this.timeLabel.setText(minutesText + ":" + secondsText);
                } else {
                    int secs = this.remainingSeconds;
                    String secondsText = secs < 10 ? "0" + secs : String.valueOf(secs);
                    this.timeLabel.setText("00:" + secondsText);
                }
            }
        }

        // Timed entries fire before the children's actions run for this frame.
        this.timer.update(delta);
        super.act(delta);
    }

    public final void setRemainingSeconds(int seconds) {
        this.remainingSeconds = seconds;
    }

    /**
     * Each call removes the previous round label and frees its font before building new ones, so
     * repeated calls don't stack labels.
     */
    public final void setRoundTitle(String title) {
        if (this.roundLabel != null) this.roundLabel.remove();
        if (this.roundFont != null) this.roundFont.dispose();

        this.roundFont = GameAssets.createBitmapFont("第场0123456789", 30);

        this.roundLabel = new Label("第 " + title + " 场", new Label.LabelStyle(this.roundFont, new Color(0.0F, 0.82F, 1.0F, 1.0F)));

        this.roundLabel.setPosition(580.0F, 425.0F);
        addActor(this.roundLabel);
    }

    /**
     * Frees the panel's own fonts and atlas, then detaches and frees each row still listed. Rows
     * removed earlier through RemovePlayerAction freed their fonts there.
     */
    @Override
    public final void dispose() {
        this.titleFont.dispose();
        this.atlas.dispose();
        this.textFont.dispose();

        if (this.roundFont != null) this.roundFont.dispose();
        for (int i = 0; i < this.players.size(); i++) {
            (this.players.get(i)).remove();
            (this.players.get(i)).dispose();
        }
    }
}
