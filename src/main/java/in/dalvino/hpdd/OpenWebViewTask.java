package in.dalvino.hpdd;

import android.content.Intent;

import in.dalvino.hpdd.util.GameAssets;

/**
 * Starts WebViewActivity with the "url" and "username" extras that its onCreate reads.
 * GameAssets.player must be set, since its username is fetched here.
 */
final class OpenWebViewTask implements Runnable {
	OpenWebViewTask(GameApp game, String url) {
		this.game = game;
		this.url = url;
	}
	
	final GameApp game;
	private final String url;
	
	@Override
	public final void run() {
		Intent intent = new Intent(game.activity, WebViewActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("username",GameAssets.player.getUsername());
		game.activity.startActivity(intent);
	}
}
