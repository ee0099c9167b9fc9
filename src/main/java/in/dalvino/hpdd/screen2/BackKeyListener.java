/*
 * Handles the back key for the game center screen. All eight InputProcessor methods return false,
 * so events are never reported as consumed. When the back key is released, the first open layer
 * found in the order help screen, popup panel, profile screen is removed from the stage and
 * disposed, and its flag is cleared. If no layer is open, a quit confirmation dialog is shown
 * instead.
 */
package in.dalvino.hpdd.screen2;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;

import in.dalvino.hpdd.GameApp;

final class BackKeyListener implements InputProcessor {
    final GameCenterScreen screen;

    BackKeyListener(GameCenterScreen screen) {
        this.screen = screen;
    }

    @Override
    public final boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public final boolean keyTyped(char character) {
        return false;
    }

    @Override
    public final boolean keyUp(int keycode) {
        // Acts on key release; a single release closes at most one layer.
        if (keycode == Input.Keys.BACK) {
            // close the open panel first, otherwise ask whether to quit
            if ((this.screen.busy) || (this.screen.popupShown) || (this.screen.closing)) {
                if (this.screen.busy) {
                    // Empty message 44 is posted to the game's event handler each time the help
                    // screen is closed this way.
                    this.screen.game.eventHandler.sendEmptyMessage(44);
                    this.screen.helpScreen.remove();
                    this.screen.helpScreen.dispose();
                    // busy is set by HelpListener when it opens the help screen; clearing it lets
                    // the next back press check the popup and profile layers.
                    this.screen.busy = false;
                } else if (this.screen.popupShown) {
                    this.screen.popupPanel.remove();
                    this.screen.popupPanel.dispose();
                    this.screen.popupShown = false;
                } else if (this.screen.closing) {
                    this.screen.profileScreen.remove();
                    this.screen.profileScreen.dispose();
                    this.screen.closing = false;
                }
            } else {
                // Dialog mode 1, the same mode LoadingScreen uses for its quit prompt.
                this.screen.dialog.showMessage("您是否真的退出游戏吗？", 1);
            }
        }

        return false;
    }

    @Override
    public final boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public final boolean scrolled(int amount) {
        return false;
    }

    @Override
    public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public final boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }
}
