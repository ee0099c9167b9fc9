/*
 * A countdown entry whose empty onExpire hook TimedEntryList calls on expiry.
 */
package in.dalvino.hpdd.util;

public class TimedEntry {
	public float remaining = 0.0f;
	public long startTime = 0L;

	public TimedEntry(float remaining) {
		this.remaining = remaining;
		startTime = System.currentTimeMillis();
	}

	public void onExpire() {
	}
}
