/*
 * Draws a glow that pulses behind a chosen actor. showIn attaches the effect to a group at a fixed
 * spot and starts an endless 0.4 s grow-and-shrink cycle on the glow image.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.util.TimedEntryList;

public final class PulseEffect extends Group {

    TimedEntryList timer = new TimedEntryList();
    Image glowImage;

    public PulseEffect() {
        glowImage = new Image(GameAssets.quanRegion);
        // A centered origin makes the scale pulse grow out from the middle of the glow.
        glowImage.setOrigin(glowImage.getWidth() / 2.0F, glowImage.getHeight() / 2.0F);
        addActor(glowImage);
    }

    public final void dismiss() {
        remove();
    }

    public final void showIn(Group targetGroup, Actor targetActor) {
        targetGroup.addActor(this);
        setPosition(530.0F, 75.0F);

        RepeatAction repeatAction = Actions
                .forever(Actions.sequence(Actions.scaleTo(8, 8, 0.2F), Actions
                        .scaleTo(0, 0, 0.2F)));
        // setZIndex clamps to the child count. Setting 99 here and then 101 on targetActor leaves
        // targetActor drawn after this effect when both share targetGroup.
        setZIndex(99);
        this.glowImage.addAction(repeatAction);
        targetActor.setZIndex(101);
    }

    @Override
    public final void act(float dt) {
        this.timer.update(dt);
        super.act(dt);
    }
}
