/*
 * One second after being queued, replaces the game center with a newly created login screen,
 * disposes the game center screen and clears game.returnScreen, the reference that
 * AccountLoadAction sets at login.
 */
package in.dalvino.hpdd.screen2;

import in.dalvino.hpdd.GameApp;
import in.dalvino.hpdd.util.TimedEntry;

final class ReturnToMenuAction extends TimedEntry {
    final GameCenterScreen screen;

    ReturnToMenuAction(GameCenterScreen screen) {
        super(1f);
        this.screen = screen;
    }

    @Override
    public final void onExpire() {
        this.screen.game.loginScreen = new LoginScreen(this.screen.game);
        this.screen.game.setScreen(this.screen.game.loginScreen);
        this.screen.dispose();
        this.screen.game.returnScreen = null;
        super.onExpire();
    }
}
