package in.dalvino.hpdd;

import android.widget.Toast;

/**
 * Shows its text as a short toast. Appending "" turns a null content into the text "null".
 */
final class ShowToastTask implements Runnable {
	
	ShowToastTask(GameApp game, String content) {
		this.game = game;
		this.content = content;
	}
	
	final GameApp game;
	
	final private String content;
	
	@Override
	public final void run() {
		Toast.makeText(game.activity, content + "", Toast.LENGTH_SHORT).show();
	}
}
