package in.dalvino.hpdd;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download started in the web ad to the system, which fetches it through the browser.
 */
final class AdDownloadListener implements DownloadListener {
	AdDownloadListener(GameApp game) {
		this.game = game;
	}
	
	final GameApp game;
	
	@Override
	public final void onDownloadStart(String url, String userAgent, String contentDisposition,
	        String mimetype, long contentLength) {
		// Only the URL is used; the system picks the app that opens it.
		game.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
