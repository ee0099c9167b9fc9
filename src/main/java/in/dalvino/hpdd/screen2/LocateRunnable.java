/*
 * Starts a location lookup through MainBaidu on the game activity for the player's tag, with a
 * LocateCallback that reaches the game center screen through this runnable's screen field.
 */
package in.dalvino.hpdd.screen2;

import in.dalvino.ee.locate.MainBaidu;
import in.dalvino.hpdd.GameApp;
import in.dalvino.hpdd.util.GameAssets;

final class LocateRunnable implements Runnable {
    final GameCenterScreen screen;

    LocateRunnable(GameCenterScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        MainBaidu.location(this.screen.game.activity, "YOUR_BAIDU_LOCATION_KEY",
                GameAssets.player.getTag(), new LocateCallback(this));
    }
}
