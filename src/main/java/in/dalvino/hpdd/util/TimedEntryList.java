package in.dalvino.hpdd.util;

import java.util.ArrayList;
import java.util.List;

public final class TimedEntryList {
	public List<TimedEntry> entries = new ArrayList<TimedEntry>();

	/**
	 * Ticks each entry, calling onExpire on expiry and removing it.
	 */
	public final void update(float delta) {
		for (int i = 0; i < this.entries.size(); ++i) {
			TimedEntry e = this.entries.get(i);
			// A delta above one second becomes 0.015, so a long pause does not expire everything
			// at once.
			if (delta > 1.0f) {
				delta = 0.015f;
			}
			e.remaining -= delta;
			if (e.remaining <= 0.0f) {
				e.onExpire();
				this.entries.remove(i);
				// Stepping back revisits the index now holding the next entry.
				--i;
			}
		}
	}

	public final void add(TimedEntry e) {
		entries.add(e);
	}
}
