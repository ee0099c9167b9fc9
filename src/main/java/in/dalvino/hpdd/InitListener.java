package in.dalvino.hpdd;

import in.dalvino.ee.event.InitEvent;

/**
 * Receives the payment SDK's init result. Both callbacks are empty, so the outcome is ignored.
 */
final class InitListener implements InitEvent {
	InitListener(GameApp game) {
		this.game = game;
	}
	
	final GameApp game;
	
	@Override
	public final void error(String message) {
	}
	
	@Override
	public final void success() {
	}
}
