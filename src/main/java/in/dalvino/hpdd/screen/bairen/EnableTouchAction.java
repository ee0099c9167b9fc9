/*
 * Timed entry (duration 0.2) that makes its bet zone touchable again when it expires, ending the
 * lockout placeBet starts.
 */
package in.dalvino.hpdd.screen.bairen;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import in.dalvino.hpdd.util.TimedEntry;

final class EnableTouchAction extends TimedEntry {

	final BetZone zone;

	EnableTouchAction(final BetZone zone) {
		super(0.2f);
		this.zone = zone;
	}

	@Override
	public void onExpire() {
		this.zone.setTouchable(Touchable.enabled);
		super.onExpire();
	}

}
