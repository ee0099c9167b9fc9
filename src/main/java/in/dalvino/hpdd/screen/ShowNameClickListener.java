/*
 * On touch-up, emits [57,name], where name is the clicked image's name inserted as a quoted string
 * exactly as set on the image.
 */
package in.dalvino.hpdd.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ShowNameClickListener extends ClickListener {
    ShowNameClickListener(RoomScreen scene, Image image) {
        this.scene = scene;
        this.image = image;
    }

    private final Image image;
    final RoomScreen scene;

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        scene.host.socket.emit("[57,\"" + image.getName() + "\"]");
        super.touchUp(event, x, y, pointer, button);
    }
};
