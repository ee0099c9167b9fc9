package in.dalvino.hpdd;

import in.dalvino.hpdd.util.UrlConfig;

final class LoadUrlThread extends Thread {
	LoadUrlThread(GameApp game) {
		this.game = game;
	}
	
	final GameApp game;
	
	@Override
	public final void run() {
		// WebView is called on the UI thread only.
		game.adView.post(new Runnable() {
			@Override
			public void run() {
				game.adView.loadUrl(UrlConfig.suishenUrl);
			}
		});
		super.run();
	}
}
