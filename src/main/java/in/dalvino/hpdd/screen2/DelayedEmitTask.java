/*
 * Sends "[2]" on the game socket when this TimedEntry, created with 1f, expires, then runs the
 * base expiry.
 */
package in.dalvino.hpdd.screen2;

import in.dalvino.hpdd.GameApp;
import in.dalvino.hpdd.util.TimedEntry;

final class DelayedEmitTask extends TimedEntry {
	final MainScreen screen;

	DelayedEmitTask(MainScreen screen) {
		super(1f);
		this.screen = screen;
	}

	@Override
	public final void onExpire() {
		this.screen.game.socket.emit("[2]");
		super.onExpire();
	}
}
