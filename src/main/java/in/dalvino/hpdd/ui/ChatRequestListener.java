/*
 * Click listener that sends the "[300]" socket message only when game.status is above 1, then lets
 * ClickListener finish its own click handling.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import in.dalvino.hpdd.GameApp;

final class ChatRequestListener extends ClickListener {
	final PlayerSeat owner;
	private final GameApp game;

	ChatRequestListener(PlayerSeat owner, GameApp g) {
		this.owner = owner;
		this.game = g;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Status values of 1 or less send nothing, and only the base click handling runs.
		if (game.status > 1) {
			game.socket.emit("[300]");
		}
		super.clicked(event, x, y);
	}
}
