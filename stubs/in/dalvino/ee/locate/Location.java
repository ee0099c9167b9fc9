// Stand-in for the platform's location wrapper over the Baidu location SDK: holds the callback type that
// MainBaidu answers through. The base callbacks do nothing; the game's LocateCallback extends them.
package in.dalvino.ee.locate;

import android.os.Bundle;

public class Location {
	public static class LocationEvent {
		/** The bundle holds "city" (null when it cannot be told), "latitude" and "longitude". */
		public void locationSuccess(Bundle bundle) {
		}

		public void locationError(Bundle bundle) {
		}
	}
}
