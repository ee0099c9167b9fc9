package in.dalvino.hpdd;

import in.dalvino.ee.EtMain;
import in.dalvino.hpdd.util.GameAssets;

/**
 * Opens the SDK mall view for the current player, using the same app id passed to EtMain.init.
 * GameAssets.player must be set.
 */
final class ShowMallTask implements Runnable {
	ShowMallTask(GameApp game) {
		this.game = game;
	}
	
	final GameApp game;
	
	@Override
	public final void run() {
		EtMain.showView(game.activity, "hpdd-default", GameAssets.player.getUsername(), EtMain.VIEW_TYPE.MALL);
	}
}
