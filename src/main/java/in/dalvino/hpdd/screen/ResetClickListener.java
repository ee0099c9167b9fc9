/*
 * On touch-up, calls scene.startCompare and then disables the fold button; this listener itself
 * sends nothing over the socket.
 */
package in.dalvino.hpdd.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ResetClickListener extends ClickListener {
    ResetClickListener(RoomScreen scene) {
        this.scene = scene;
    }

    final RoomScreen scene;

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        scene.startCompare();
        RoomScreen.disableActor(scene.foldButton);
        super.touchUp(event, x, y, pointer, button);
    }
};
