/*
 * Receives the result of the lookup started by LocateRunnable. On success it prints the city and
 * sends message 209 over the game socket with the carrier name, network type and device model from
 * GameAssets; the city itself is not included in that message. Errors are passed to the base class
 * only.
 */
package in.dalvino.hpdd.screen2;

import android.os.Bundle;

import in.dalvino.ee.locate.Location;
import in.dalvino.hpdd.GameApp;
import in.dalvino.hpdd.util.GameAssets;

final class LocateCallback extends Location.LocationEvent {
    final LocateRunnable locator;

    LocateCallback(LocateRunnable locator) {
        this.locator = locator;
    }

    @Override
    public final void locationError(Bundle bundle) {
        super.locationError(bundle);
    }

    @Override
    public final void locationSuccess(Bundle bundle) {
        System.out.println("city" + bundle.getString("city"));
        this.locator.screen.game.socket.emit("[209,\"" + GameAssets.carrierName + "\",\""
                + GameAssets.networkType + "\",\"" + GameAssets.deviceModel + "\"]");

        super.locationSuccess(bundle);
    }
}
