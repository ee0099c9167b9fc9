/*
 * Shows a background, two clickable images, a close button and two red counters taken from
 * GameAssets.scoreCounts at indexes 4 and 3. Textures come from the panel's own data/jj/pack
 * atlas, except the close button, which uses shared GameAssets regions. The close button removes
 * and disposes the panel. The two images pass the panel to FastBattleClickListener and
 * ChallengeBattleClickListener. The panel keeps the GameApp, MainMenuPanel and LoadingPanel it was
 * given, and dispose frees only the atlas and font created here.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import in.dalvino.hpdd.GameApp;
import in.dalvino.hpdd.util.GameAssets;

public final class ResultPanel extends Group implements Disposable {
    Image background;
    Image quickImage;
    Image battleImage;
    ImageButton closeButton;
    MainMenuPanel menuPanel;
    LoadingPanel loadingPanel;
    TextureAtlas atlas;
    BitmapFont titleFont;
    GameApp session;
    float[][] positions = {{1050.0F, 440.0F}, {270.0F, 455.0F}, {254.0F, 670.0F}, {880.0F, 640.0F}, {570.0F, 600.0F}};

    Label leftLabel;
    Label rightLabel;

    public ResultPanel(GameApp connection, MainMenuPanel menu, LoadingPanel loader) {
        this.session = connection;
        this.menuPanel = menu;
        this.atlas = new TextureAtlas(Gdx.files.internal("data/jj/pack"));
        this.titleFont = GameAssets.createBitmapFont("0123456789", 25);

        Label.LabelStyle style = new Label.LabelStyle(this.titleFont, Color.RED);

        // Counts are read once here, so later changes in scoreCounts don't update the labels.
        this.leftLabel = new Label(new StringBuilder(String.valueOf(GameAssets.scoreCounts[4])).toString(), style);
        this.rightLabel = new Label(new StringBuilder(String.valueOf(GameAssets.scoreCounts[3])).toString(), style);

        // A 90-unit width with alignment 1, center in libGDX's Align, keeps numbers of any length
        // centered on the same spot.
        this.leftLabel.setWidth(90.0F);
        this.rightLabel.setWidth(90.0F);
        this.leftLabel.setAlignment(1);
        this.rightLabel.setAlignment(1);
        this.leftLabel.setPosition(212.0F, 238.0F);
        this.rightLabel.setPosition(565.0F, 226.0F);

        this.background = new Image(this.atlas.findRegion("jjbg"));
        this.battleImage = new Image(this.atlas.findRegion("battleJJ"));
        this.quickImage = new Image(this.atlas.findRegion("quickJJ"));
        // These regions are shared through GameAssets, so dispose leaves them alone.
        this.closeButton = new ImageButton(new TextureRegionDrawable(GameAssets.exitRegion), new TextureRegionDrawable(GameAssets.exitDownRegion));

        this.loadingPanel = loader;

        this.quickImage.setPosition(66.0F, 30.0F);
        this.battleImage.setPosition(440.0F, 30.0F);
        this.closeButton.setPosition(720.0F, 420.0F);

        // The labels are added last so they draw over the background and images.
        addActor(this.background);
        addActor(this.quickImage);
        addActor(this.battleImage);
        addActor(this.closeButton);
        addActor(this.leftLabel);
        addActor(this.rightLabel);

        this.closeButton.addListener(new ResultPanelCloseListener(this));
        this.quickImage.addListener(new FastBattleClickListener(this));
        this.battleImage.addListener(new ChallengeBattleClickListener(this));
    }

    @Override
    public final void dispose() {
        this.atlas.dispose();
        this.titleFont.dispose();
    }
}
