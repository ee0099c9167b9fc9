package in.dalvino.hpdd;

import android.widget.Toast;

/**
 * Toasts the coin amount given as reward text, then sends "[18]" on the socket, the same message a
 * successful purchase sends.
 */
final class ShowRewardTask implements Runnable {
	
	ShowRewardTask(GameApp game, String reward) {
		this.game = game;
		this.reward = reward;
	}
	
	final GameApp game;
	final private String reward;
	
	@Override
	public final void run() {
		Toast.makeText(game.activity, "成功加入该推广号,获得" + reward + "金币",
		        Toast.LENGTH_SHORT).show();
		game.socket.emit("[18]");
	}
}
