/*
 * When the cancel control is released, shows the game center's loading overlay with a cancelling
 * message and sends message [29] over the game socket; this listener never hides the overlay
 * again.
 */
package in.dalvino.hpdd.screen2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import in.dalvino.hpdd.GameApp;

final class CancelSignupListener extends ClickListener {
    final GameCenterScreen screen;

    CancelSignupListener(GameCenterScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer,
                              int button) {
        this.screen.loadingOverlay.setMessage("正在注销中...");
        this.screen.loadingOverlay.show();
        this.screen.game.socket.emit("[29]");

        super.touchUp(event, x, y, pointer, button);
    }
}
