/*
 * Builds a modal panel over an 800 by 480 view from a full-screen dim image, a centered background
 * and three image buttons. Each button's listener receives this dialog and can move it in or out.
 * The group starts parked at y = 480, above the view, until a StageAnimations call brings it down.
 * Each frame it raises itself to the front of its parent so the dim layer covers its siblings.
 * dispose frees the backCenter atlas that the background and button regions come from, so the
 * dialog must not be drawn afterwards.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.utils.Disposable;

import in.dalvino.hpdd.GameApp;
import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.util.StageAnimations;

public final class BackCenterDialog extends Group
        implements Disposable {
    public BackCenterDialog(GameApp game) {
        this.game = game;
        Image dimImage = new Image(GameAssets.blackBgRegion);
        dimImage.setSize(800.0F, 480.0F);
        atlas = new TextureAtlas(Gdx.files.internal("data/backCenter/pack"));
        addActor(dimImage);
        this.background = new Image(this.atlas.findRegion("bg"));
        // Centers the background, so a 400-wide region gets x = (800 - 400) / 2 = 200.
        this.background.setPosition((800.0F - this.background.getWidth()) / 2.0F, (480.0F - this.background.getHeight()) / 2.0F);
        addActor(this.background);
        this.changeTableButton = new ImageButton(
                StageAnimations.newDrawable(this.atlas.findRegion("changeTable1")),
                StageAnimations.newDrawable(this.atlas.findRegion("changeTable2")));
        this.backButton = new ImageButton(StageAnimations.newDrawable(this.atlas
                .findRegion("back1")), StageAnimations.newDrawable(this.atlas
                .findRegion("back2")));
        this.cancelButton = new ImageButton(StageAnimations.newDrawable(this.atlas
                .findRegion("cancel1")), StageAnimations.newDrawable(this.atlas
                .findRegion("cancel2")));
        // The buttons share y = 175 and sit 125 units apart, left to right.
        this.changeTableButton.setPosition(220.0F, 175.0F);
        this.backButton.setPosition(345.0F, 175.0F);
        this.cancelButton.setPosition(470.0F, 175.0F);
        addActor(this.changeTableButton);
        addActor(this.backButton);
        addActor(this.cancelButton);
        addAction(Actions.moveTo(0.0F, 480.0F));
        // With the origin at the view's center, scale or rotate actions pivot around the middle of
        // the screen.
        setOrigin(400.0F, 240.0F);
        this.cancelButton.addListener(new BackCenterCancelListener(this));
        this.backButton.addListener(new BackCenterBackListener(this));
        this.changeTableButton.addListener(new ReturnListener(this));
    }

    TextureAtlas atlas;
    Image background;
    public ImageButton changeTableButton;
    ImageButton backButton;
    GameApp game;
    ImageButton cancelButton;

    @Override
    public final void act(float paramFloat) {
        toFront();
        super.act(paramFloat);
    }

    @Override
    public final void dispose() {
        this.atlas.dispose();
    }
}
