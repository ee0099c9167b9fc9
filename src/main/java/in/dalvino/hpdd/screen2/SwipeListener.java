/*
 * Separates taps from horizontal drags on GameCenterScreen's scrolling room buttons: touchDown
 * records the start x, and touchUp forwards the release x and the current scroll offset to
 * handleRoomTap only for short moves.
 */
package in.dalvino.hpdd.screen2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class SwipeListener extends ClickListener {
	float startX;
	final GameCenterScreen owner;

	SwipeListener(final GameCenterScreen screen) {
		owner = screen;
	}

	@Override
	public final boolean touchDown(final InputEvent inputEvent, final float eventX, final float eventY, final int pointer, final int buttonIndex) {
		startX = eventX;
		return super.touchDown(inputEvent, eventX, eventY, pointer, buttonIndex);
	}

	@Override
	public final void touchUp(final InputEvent inputEvent, final float eventX, final float eventY, final int pointer, final int buttonIndex) {
		float scrollX = owner.buttonScroll.getVisualScrollX();
		// Only a short horizontal move inside the button row counts as a tap
		if(eventX > startX) {
			if(!(eventX - startX > 20)) {
				if(!(eventY < 60)) {
					if(!(eventY > 220)) {
						GameCenterScreen.handleRoomTap(owner, eventX, scrollX);
					}
				}
			}
		}
		else {
			if(!(startX - eventX > 20)) {
				if(!(eventY < 60)) {
					if(!(eventY > 220)) {
						GameCenterScreen.handleRoomTap(owner, eventX, scrollX);
					}
				}
			}
		}
		super.touchUp(inputEvent, eventX, eventY, pointer, buttonIndex);
	}
}
