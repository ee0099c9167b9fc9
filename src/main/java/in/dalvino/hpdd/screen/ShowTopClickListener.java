/*
 * On touch-up, animates the bottom panel back to its origin with StageAnimations.moveToOrigin. It
 * then brings the panel to the front so it draws above the other actors in its group.
 */
package in.dalvino.hpdd.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import in.dalvino.hpdd.util.StageAnimations;

final class ShowTopClickListener extends ClickListener {
    ShowTopClickListener(RoomScreen scene) {
        this.scene = scene;
    }

    final RoomScreen scene;

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        StageAnimations.moveToOrigin(scene.bottomPanel);
        scene.bottomPanel.toFront();
        super.touchUp(event, x, y, pointer, button);
    }
};
