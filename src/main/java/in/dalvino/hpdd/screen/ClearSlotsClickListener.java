/*
 * On touch-up, emits [7], disables the five action buttons and hides the seat badges.
 */
package in.dalvino.hpdd.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ClearSlotsClickListener extends ClickListener {
    ClearSlotsClickListener(RoomScreen scene) {
        this.scene = scene;
    }

    final RoomScreen scene;

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        scene.host.socket.emit("[7]");
        // The buttons are disabled right after the emit, without waiting for any reply.
        RoomScreen.disableActor(scene.buyButton);
        RoomScreen.disableActor(scene.showButton);
        RoomScreen.disableActor(scene.foldButton);
        RoomScreen.disableActor(scene.checkButton);
        RoomScreen.disableActor(scene.raiseButton);
        scene.hideSeatBadges();
        super.touchUp(event, x, y, pointer, button);
    }
};
