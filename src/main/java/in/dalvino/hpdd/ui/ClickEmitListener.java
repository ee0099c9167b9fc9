package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Tapping a seat's compare hint picks that seat as the compare target: code 8 with the player's
 * name, as RoomScreen sends it when only one target is possible. The answer (onSeatDuel) hides the
 * hints.
 */
final class ClickEmitListener extends ClickListener {
	final PlayerSeat seat;

	ClickEmitListener(PlayerSeat seat) {
		this.seat = seat;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		// The player's name goes into the message between quotes, as it stands. It is sent on
		// every tap, until the answer hides the hints.
		seat.room.socket.emit("[8,\"" + seat.getPlayerName() + "\"]");
		super.clicked(event, x, y);
	}
}
