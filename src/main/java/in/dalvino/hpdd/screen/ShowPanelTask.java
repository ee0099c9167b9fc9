/*
 * Raises the round digits to z-index 20 and makes them visible. It snaps them to (0, 250) and
 * fades their alpha toward 1 over 5 seconds.
 */
package in.dalvino.hpdd.screen;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import in.dalvino.hpdd.util.TimedEntry;

final class ShowPanelTask extends TimedEntry
{
	final RoomScreen screen;

	ShowPanelTask(RoomScreen screen)
	{
		super(3.0F);
		this.screen = screen;
	}

	@Override
	public final void onExpire()
	{
		screen.roundDigits.setZIndex(20);
		screen.roundDigits.setVisible(true);
		screen.roundDigits.addAction(Actions.parallel(Actions.alpha(1.0F, 5.0F), Actions.moveTo(0.0F, 250.0F)));
		super.onExpire();
	}
}
