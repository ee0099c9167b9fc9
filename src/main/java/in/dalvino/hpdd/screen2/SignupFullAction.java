/*
 * One second after being queued, hides the game center's loading overlay and tells the player they
 * have already signed up for the event.
 */
package in.dalvino.hpdd.screen2;

import in.dalvino.hpdd.util.TimedEntry;

final class SignupFullAction extends TimedEntry {
    final GameCenterScreen screen;

    SignupFullAction(GameCenterScreen screen) {
        super(1f);
        this.screen = screen;
    }

    @Override
    public final void onExpire() {
        this.screen.loadingOverlay.reset();
        this.screen.game.showMessage("您已经报名了火拼场！请准时参加！");
        super.onExpire();
    }
}
