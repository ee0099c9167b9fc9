package in.dalvino.hpdd;

import in.dalvino.hpdd.util.UrlConfig;

final class LoadUrlThread extends Thread {
	LoadUrlThread(GameApp game) {
		this.game = game;
	}
	
	final GameApp game;
	
	@Override
	public final void run() {
		// adView must already be assigned. showAdView creates it before starting this thread.
		game.adView.loadUrl(UrlConfig.suishenUrl);
		super.run();
	}
}
