/*
 * Delayed step that TimerWindow queues after each tick to return the digit labels that just slid
 * out to their parked row at y 51.
 */
package in.dalvino.hpdd.screen.bairen;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import in.dalvino.hpdd.util.TimedEntry;

final class TimerResetTask extends TimedEntry {
	final TimerWindow window;

	TimerResetTask(TimerWindow timerWindow) {
		super(0.2f);
		this.window = timerWindow;
	}

	@Override
	public void onExpire() {
		// The units digit changes on every tick, so its old label is always parked. The old tens
		// label is parked only when the tens digit changed, as going from 10 to 9.
		if (this.window.previousTens != this.window.tensValue) {
			this.window.tensLabels[this.window.previousTens]
					.addAction(Actions.moveTo(149, 51));
		}
		this.window.unitsLabels[this.window.previousUnits]
				.addAction(Actions.moveTo(177, 51));
		super.onExpire();
	}
}
