/*
 * On release, emits "[6]" over the host socket, disables the check button and hides the seat
 * badges, then passes the event on to ClickListener's own handling.
 */
package in.dalvino.hpdd.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ReturnButtonListener extends ClickListener
{
	final RoomScreen screen;

	ReturnButtonListener(RoomScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button)
	{
		screen.host.socket.emit("[6]");
		screen.disableActor(screen.checkButton);
		screen.hideSeatBadges();
		super.touchUp(event, x, y, pointer, button);
	}
}
