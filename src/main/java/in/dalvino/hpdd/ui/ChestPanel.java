/*
 * Full-screen panel with four chest slots, a progress bar and a minutes:seconds countdown. act
 * ticks the count once per second and, when it runs out, unlocks the cover of the slot at index
 * GameSettings.currentBet. startCountdown restarts the count, scales the bar and marks the first
 * currentBet slots as already got. The constructor's count runs as soon as the panel acts. Taps on
 * an unlocked cover go to ChestTapListener, and the close button goes to ChestCloseListener.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;

import in.dalvino.hpdd.GameApp;
import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.util.GameSettings;

public final class ChestPanel extends Group implements Disposable {
    ImageButton closeButton;
    BitmapFont font;
    GameApp game;
    Image[] coverImages;
    Image[] chestImages;
    /**
     * Seconds gathered since the last tick; it is reset to zero, not reduced by one, so any
     * fraction past a full second is dropped.
     */
    float elapsed;
    Image background;
    Image overlayImage;
    Image progressBar;
    Label minuteLabel;
    Label secondLabel;
    ChestPanel self;
    /**
     * Seconds still to count; ticking stops once it falls below zero, so the unlock step runs once
     * per countdown.
     */
    int remainingSeconds;

    public ChestPanel(int remaining, GameApp game) {
        coverImages = new Image[4];
        chestImages = new Image[4];
        self = this;
        elapsed = 0.0f;
        remainingSeconds = remaining;
        this.game = game;
        Image image = new Image(GameAssets.blackBgRegion);
        image.setSize(800.0f, 480.0f);
        addActor(image);
        font = new BitmapFont(Gdx.files.internal("data/font/num.fnt"), false);
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        final Label.LabelStyle labelStyle = new Label.LabelStyle(font, Color.WHITE);
        minuteLabel = new Label("00", labelStyle);
        secondLabel = new Label("00", labelStyle);
        minuteLabel.setPosition(273.0f, 342.0f);
        secondLabel.setPosition(337.0f, 342.0f);
        background = new Image(GameAssets.chestAtlas.findRegion("bg"));
        overlayImage = new Image(GameAssets.chestAtlas.findRegion("overget"));
        progressBar = new Image(GameAssets.chestAtlas.findRegion("probar"));
        closeButton = new ImageButton(new TextureRegionDrawable(GameAssets.exitRegion), new TextureRegionDrawable(GameAssets.exitDownRegion));
        closeButton.setPosition(600.0f, 370.0f);
        background.setPosition((800.0f - background.getWidth()) / 2.0f, (480.0f - background.getHeight()) / 2.0f);
        background.setOrigin((800.0f - background.getWidth()) / 2.0f, (480.0f - background.getHeight()) / 2.0f);
        addActor(background);
        addActor(progressBar);
        addActor(minuteLabel);
        addActor(secondLabel);
        addActor(closeButton);
        progressBar.setPosition((800.0f - progressBar.getWidth()) / 2.0f, 303.0f);
        // Starts the bar at zero width, so it only grows once startCountdown scales it.
        progressBar.addAction(Actions.scaleTo(0.0f, 1.0f));
        // Slots 0 to 2 use the regions chest1 to chest3 and the last slot uses chestopen; each
        // step moves right by 107, so slot 2 sits at x 409 and its cover at x 404.
        for (int i = 0; i < chestImages.length; ++i) {
            if (i == chestImages.length - 1) {
                chestImages[i] = new Image(GameAssets.chestAtlas.findRegion("chestopen"));
            } else {
                chestImages[i] = new Image(GameAssets.chestAtlas.findRegion("chest" + (i + 1)));
            }
            chestImages[i].setPosition(i * 107 + 195, 160.0f);
            addActor(chestImages[i]);
            coverImages[i] = new Image(GameAssets.chestAtlas.findRegion("noget"));
            coverImages[i].setPosition(i * 107 + 190, 70.0f);
            // Covers start ignoring touches; only the end of a countdown makes one tappable, and
            // only then can its ChestTapListener fire.
            coverImages[i].setTouchable(Touchable.disabled);
            addActor(coverImages[i]);
            coverImages[i].addListener(new ChestTapListener(this));
        }
        closeButton.addListener(new ChestCloseListener(this));
    }

    public final void startCountdown(final int seconds) {
        remainingSeconds = seconds;
        // Each bet step fills a quarter of the bar: currentBet 2 scales it to 0.5 over 0.2
        // seconds. The loop then marks slots 0 to currentBet - 1 as got and keeps them untappable.
        final float targetScale = GameSettings.currentBet * 0.25f;
        progressBar.addAction(Actions.scaleTo(targetScale, 1.0f, 0.2f));
        for (int i = 0; i < GameSettings.currentBet; ++i) {
            coverImages[i].setDrawable(new TextureRegionDrawable(GameAssets.chestAtlas.findRegion("overget")));
            coverImages[i].setTouchable(Touchable.disabled);
        }
    }

    @Override
    public final void act(final float dt) {
        // Re-applies the z-index every frame, so the panel keeps that place in its parent's child
        // order even after siblings are added.
        setZIndex(68);
        if (remainingSeconds >= 0) {
            elapsed += dt;
            // Ticks the countdown once per second
            if (elapsed >= 1.0f) {
                elapsed = 0.0f;
                // The labels show the value before the decrement: with 125 left they read 02 and
                // 05, and with 7 left they read 00 and 07. A count started at 3 shows 03, 02, 01
                // and 00 over four seconds and only then drops to -1.
                final int minutes = remainingSeconds / 60;
                if (minutes > 0) {
                    final int secondsRemainder = remainingSeconds % 60;
                    minuteLabel.setText("" + (minutes >= 10 ? minutes : ("0" + minutes)));
                    secondLabel.setText("" + (secondsRemainder >= 10 ? Integer.valueOf(secondsRemainder) : ("0" + secondsRemainder)));
                } else {
                    minuteLabel.setText("00");
                    secondLabel.setText("" + (remainingSeconds >= 10 ? Integer.valueOf(remainingSeconds) : ("0" + remainingSeconds)));
                }
                --remainingSeconds;
                // When the countdown ends, the next chest becomes collectable
                if (remainingSeconds < 0 && GameSettings.currentBet < coverImages.length) {
                    // With currentBet 1, slot 1 gets the region get1 and starts taking touches,
                    // while slot 0 keeps the got mark from startCountdown.
                    coverImages[GameSettings.currentBet].setDrawable(new TextureRegionDrawable(GameAssets.chestAtlas.findRegion("get1")));
                    coverImages[GameSettings.currentBet].setTouchable(Touchable.enabled);
                }
            }
        }
        // super.act runs the actions queued on the children, such as the progress bar's scaling.
        super.act(dt);
    }

    @Override
    public final void dispose() {
        // Only the font loaded in the constructor is released; the images use regions from
        // GameAssets, which this panel does not dispose.
        font.dispose();
    }
}
