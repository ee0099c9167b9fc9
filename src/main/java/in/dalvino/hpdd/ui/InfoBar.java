/*
 * Builds a status-bar group: a clock label that follows GameUtils.currentTime(), a deviceModel
 * label, battery frame and fill images, a network image, an optional carrier image, and four
 * hidden images from loading-atlas regions "1" to "4". The constructor picks x positions depending
 * on whether GameAssets.carrierRegion exists. Each act polls the time string and
 * GameAssets.volumeScale, and touches actors only when one differs from its cached copy.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Disposable;

import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.util.GameUtils;

public final class InfoBar extends Group implements Disposable {
    Image[] rankIcons = new Image[4];
    /**
     * Fonts are generated for deviceModel plus digits and a colon, so the clock and sub label can
     * only draw those characters.
     */
    BitmapFont bigFont = GameAssets.createBitmapFont(GameAssets.deviceModel + "0123456789:", 30);
    BitmapFont smallFont = GameAssets.createBitmapFont(GameAssets.deviceModel + "0123456789:", 15);
    float lastScale = GameAssets.volumeScale;
    String currentText = GameUtils.currentTime();
    Label subLabel = new Label(GameAssets.deviceModel, new Label.LabelStyle(smallFont, Color.WHITE));
    Label mainLabel = new Label(currentText, new Label.LabelStyle(bigFont, Color.WHITE));
    Image frameIcon = new Image(GameAssets.batteryBgRegion);
    Image pulseIcon = new Image(GameAssets.batteryRegion);
    Image badgeIcon = new Image(GameAssets.networkRegion);
    Image extraIcon;

    public InfoBar() {

        // With a carrier image at x 45, the network image and sub label shift 5 units right (70
        // and 100 instead of 65 and 95).
        if (GameAssets.carrierRegion != null) {
            this.extraIcon = new Image(GameAssets.carrierRegion);
            this.extraIcon.setPosition(45F, 0F);
            this.badgeIcon.setPosition(70F, 0F);
            this.subLabel.setPosition(100F, 0F);
            this.addActor(this.badgeIcon);
            this.addActor(this.extraIcon);
            this.addActor(this.subLabel);
        } else {
            this.badgeIcon.setPosition(65F, 0F);
            this.addActor(this.badgeIcon);
            this.subLabel.setPosition(95F, 0F);
            this.addActor(this.subLabel);
        }

        this.pulseIcon.setPosition(8F, 3.5F);
        this.frameIcon.setPosition(5F, 0F);
        this.mainLabel.setPosition(0F, 25F);

        // The images land at x 100, 108, 116 and 124 and stay hidden until other code shows them.
        for (int i = 0; i < this.rankIcons.length; i++) {
            this.rankIcons[i] = new Image(GameAssets.loadingAtlas.findRegion((i + 1) + ""));
            this.rankIcons[i].setPosition((float) (100 + i * 8), 0F);
            this.rankIcons[i].setVisible(false);
            this.addActor(this.rankIcons[i]);
        }

        // The frame is added before the fill image so the fill draws on top, since a group draws
        // children in insertion order.
        this.addActor(this.frameIcon);
        this.addActor(this.pulseIcon);
        this.addActor(this.mainLabel);
        // Two-argument scaleTo sets x scale to volumeScale and y scale to 1 with no duration, so
        // only the fill's width tracks the value.
        this.pulseIcon.addAction(Actions.scaleTo(GameAssets.volumeScale, 1F));
    }

    @Override
    public final void act(float delta) {
        if (!this.currentText.equals(GameUtils.currentTime())) {
            this.currentText = GameUtils.currentTime();
            this.mainLabel.setText(this.currentText);
        }

        if (this.lastScale != GameAssets.volumeScale) {
            this.lastScale = GameAssets.volumeScale;
            this.pulseIcon.addAction(Actions.scaleTo(GameAssets.volumeScale, 1F));
        }

        super.act(delta);
    }

    public final void dispose() {
        this.bigFont.dispose();
    }
}
