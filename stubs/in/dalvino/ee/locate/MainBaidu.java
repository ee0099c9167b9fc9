// Stand-in for the platform's Baidu location wrapper: instead of the Baidu location service it answers
// once, through the given callback, from the device's newest last known location (Android's
// LocationManager), with the city from Android's Geocoder where one is present; with no known location
// it does not answer at all.
package in.dalvino.ee.locate;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.List;

public class MainBaidu {
	private static volatile Thread pending;

	public static void location(final Context context, String apiKey, String userName,
			final Location.LocationEvent callback) {
		Thread lookup = new Thread() {
			@Override
			public void run() {
				android.location.Location fix = lastKnown(context);
				if (fix == null) {
					return;
				}
				Bundle bundle = new Bundle();
				bundle.putDouble("latitude", fix.getLatitude());
				bundle.putDouble("longitude", fix.getLongitude());
				bundle.putString("city", city(context, fix));
				if (pending == this) {
					callback.locationSuccess(bundle);
				}
			}
		};
		pending = lookup;
		lookup.start();
	}

	/** A lookup still under way does not answer. */
	public static void stopLocation() {
		pending = null;
	}

	private static android.location.Location lastKnown(Context context) {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		android.location.Location newest = null;
		try {
			for (String provider : manager.getProviders(true)) {
				android.location.Location fix = manager.getLastKnownLocation(provider);
				if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
					newest = fix;
				}
			}
		} catch (SecurityException e) {
			return null;
		}
		return newest;
	}

	private static String city(Context context, android.location.Location fix) {
		if (!Geocoder.isPresent()) {
			return null;
		}
		try {
			List<Address> found = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
			return found == null || found.isEmpty() ? null : found.get(0).getLocality();
		} catch (Exception e) {
			return null;
		}
	}
}
