/*
 * Runs one second after LoadingScreen finishes loading assets: creates and shows the login screen,
 * starts the server connection through connectServer, and then disposes the loading screen, which
 * is no longer active at that point.
 */
package in.dalvino.hpdd.screen2;

import in.dalvino.hpdd.GameApp;
import in.dalvino.hpdd.util.TimedEntry;

final class EnterMainAction extends TimedEntry {
    final LoadingScreen screen;

    EnterMainAction(LoadingScreen screen) {
        super(1f);
        this.screen = screen;
    }

    @Override
    public final void onExpire() {
        this.screen.game.loginScreen = new LoginScreen(this.screen.game);
        this.screen.game.setScreen(this.screen.game.loginScreen);
        this.screen.game.connectServer();
        this.screen.dispose();
        super.onExpire();
    }
}
