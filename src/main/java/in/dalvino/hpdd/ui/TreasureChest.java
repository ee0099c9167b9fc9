/*
 * Shows a chest with a countdown that ticks once per second until the chest can be opened, plus a
 * ChestPanel overlay that the chest's listener slides in. remaining is stored one above the shown
 * count, so the first tick displays roundCount. setRemaining restarts the count with the same
 * offset. markOpened stops the countdown, swaps the four panel covers to the overget image and
 * disables touch on them. The overlay is added straight to the given stage, parked at y = 480.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;

import in.dalvino.hpdd.GameApp;
import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.util.GameSettings;

public final class TreasureChest extends Group implements Disposable {
    GameApp game;

    Image chestImage;
    Image lightImage;

    Action spinAction;
    BitmapFont font;
    Label timerLabel;
    int remaining;
    float elapsedTime;
    ChestPanel overlay;
    // 宝箱是否已经打开
    boolean opened = false;

    TreasureChest selfRef = this;

    public TreasureChest(GameApp game, Stage stage) {
        this.game = game;

        // 宝箱剩余时间
        this.remaining = GameSettings.roundCount + 1;

        this.chestImage = new Image(GameAssets.chestAtlas.findRegion("chestclose"));
        this.lightImage = new Image(GameAssets.chestAtlas.findRegion("light"));


        this.lightImage.setOrigin(this.lightImage.getWidth() / 2.0F, this.lightImage.getHeight() / 2.0F);
        // Two half turns of 3 s each make one full turn every 6 s, repeated forever.
        this.spinAction = Actions.forever(Actions.sequence(
                Actions.rotateBy(180.0F, 3.0F), Actions.rotateBy(180.0F, 3.0F)));
        this.lightImage.addAction(this.spinAction);
        // The light is offset by -18 so it surrounds the chest, and because it is added first it
        // draws behind the chest.
        this.lightImage.setPosition(-18.0F, -18.0F);
        this.lightImage.setVisible(false);
        this.chestImage.setPosition(0.0F, 0.0F);

        this.font = GameAssets.createBitmapFont(":1234567890", 25);
        LabelStyle labelStyle = new LabelStyle(this.font, Color.YELLOW);
        this.timerLabel = new Label("", labelStyle);
        this.timerLabel.setWidth(88.0F);
        this.timerLabel.setAlignment(1);


        addActor(this.lightImage);
        addActor(this.chestImage);
        addActor(this.timerLabel);

        // The overlay counts from remaining - 1, which equals roundCount.
        this.overlay = new ChestPanel(this.remaining - 1, game);
        overlay.setOrigin(400, 240);
        overlay.addAction(Actions.moveTo(0, 480));

        stage.addActor(overlay);
        chestImage.addListener(new TreasureChestListener(this, game));
    }

    public final void markOpened() {
        this.opened = true;
        this.chestImage.setDrawable(new TextureRegionDrawable(GameAssets.chestAtlas.findRegion("chestclose")));
        this.lightImage.setVisible(false);

        ChestPanel chestPanel = this.overlay;
        // progressBar and coverImages belong to ChestPanel, and the loop expects at least four
        // covers.
        chestPanel.progressBar.addAction(Actions.scaleTo(1, 1, 0.2F));
        for (int i = 0; i < 4; i++) {
            Image image = chestPanel.coverImages[i];
            Drawable drawable = new TextureRegionDrawable(GameAssets.chestAtlas.findRegion("overget"));
            image.setDrawable(drawable);
            chestPanel.coverImages[i].setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.disabled);
        }
    }


    public final void setRemaining(int remaining) {
        // Keeps the constructor's one-second lead, so the first tick shows the given value.
        this.remaining = remaining + 1;
        this.opened = false;
        this.overlay.startCountdown(this.remaining - 1);
        this.chestImage.setDrawable(new TextureRegionDrawable(GameAssets.chestAtlas.findRegion("chestclose")));
        this.lightImage.setVisible(false);
    }

    @Override
    public final void act(float dt) {
        if (!this.opened) {
            this.elapsedTime += dt;
            // elapsedTime is reset to 0 rather than reduced by 1, so the leftover fraction of each
            // tick's frame time is dropped.
            if (this.elapsedTime >= 1.0F && this.remaining > 0) {
                this.remaining--;
                this.elapsedTime = 0.0F;

                // At zero the chest opens only when currentBet is below 4; otherwise the else
                // branch writes "00:00".
                if (this.remaining <= 0 && GameSettings.currentBet < 4) {
                    this.timerLabel.setText("");
                    this.chestImage.setDrawable(new TextureRegionDrawable(GameAssets.chestAtlas.findRegion("chestopen")));
                    this.lightImage.setVisible(true);
                } else {
                    // Formats the time as mm:ss with zero padding. For example, 125 gives minute 2
                    // and second 5, shown as "02:05", and 45 shows "00:45".
                    int minute = this.remaining / 60;
                    if (minute > 0) {
                        int second = this.remaining % 60;

                        this.timerLabel.setText((minute >= 10 ? minute : "0" + minute) + ":" + (second >= 10 ? second : "0" + second));
                    } else {
                        int second = this.remaining;
                        this.timerLabel.setText("00:" + (second >= 10 ? second : "0" + second));
                    }
                }
            }
        }

        super.act(dt);
    }

    @Override
    public final void dispose() {
        // Frees the label font and the overlay. The chest images come from GameAssets.chestAtlas
        // and are not released here.
        this.font.dispose();
        this.overlay.dispose();
    }
}
