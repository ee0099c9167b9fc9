/*
 * On touch-up, slides the hand group back to y 0 over 0.1 seconds, brings it to the front and
 * hides the seat badges. RaiseBetClickListener moves the same group down to y -200.
 */
package in.dalvino.hpdd.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class MoveUpClickListener extends ClickListener {
    MoveUpClickListener(RoomScreen scene) {
        this.scene = scene;
    }

    final RoomScreen scene;

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        scene.handGroup.addAction(Actions.moveTo(scene.handGroup.getX(), 0, 0.1f));
        scene.handGroup.toFront();
        scene.hideSeatBadges();
        super.touchUp(event, x, y, pointer, button);
    }
};
