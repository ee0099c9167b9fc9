/*
 * Runs on the render thread after ReloadCallback receives "0". It disposes the current spread
 * screen if there is one, then builds a new spread screen for the player's tag and adds it to the
 * game center stage.
 */
package in.dalvino.hpdd.screen2;

import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.ui.SpreadScreen;

final class ReloadRunnable implements Runnable {
    final ReloadCallback callback;

    ReloadRunnable(ReloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (this.callback.screen.spreadScreen != null) {
            this.callback.screen.spreadScreen.dispose();
        }
        this.callback.screen.spreadScreen = new SpreadScreen(this.callback.screen.game, GameAssets.player.getTag());
        this.callback.screen.stage.addActor(this.callback.screen.spreadScreen);
    }
}
