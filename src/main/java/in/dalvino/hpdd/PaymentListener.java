package in.dalvino.hpdd;

import in.dalvino.ee.event.PaymentEvent;
import in.dalvino.hpdd.util.GameUtils;

/**
 * Reacts to purchase results. On success it sends "[18]" on the socket, which must already be
 * connected, shows a message, and stores 1 under a fixed key in the task store.
 */
final class PaymentListener implements PaymentEvent {
	PaymentListener(GameApp game) {
		this.game = game;
	}
	
	final GameApp game;
	
	@Override
	public final void error() {
		game.showMessage("购买失败!");
	}
	
	@Override
	public final void success() {
		game.socket.emit("[18]");
		game.showMessage("恭喜您！购买成功！如果金币或者道具没加，请重新注销登录!");
		GameUtils.taskStore.saveInteger("mmjeoiwjo", 1);
	}
}
