/*
 * On touch-up, emits [2] and hides the scene's confirm button locally, without waiting for a
 * reply.
 */
package in.dalvino.hpdd.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class HideDialogClickListener extends ClickListener {
    HideDialogClickListener(RoomScreen scene) {
        this.scene = scene;
    }

    final RoomScreen scene;

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        scene.host.socket.emit("[2]");
        scene.confirmButton.setVisible(false);
        super.touchUp(event, x, y, pointer, button);
    }
};
