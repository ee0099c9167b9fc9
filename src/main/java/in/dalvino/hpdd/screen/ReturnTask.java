/*
 * Timed entry with a delay value of 1 that sets the host's screen to its returnScreen on expiry;
 * it works like DelayedReturnTask with a shorter delay.
 */
package in.dalvino.hpdd.screen;

import in.dalvino.hpdd.util.TimedEntry;

final class ReturnTask extends TimedEntry {
    ReturnTask(RoomScreen scene) {
        super(1);
        this.scene = scene;
    }

    final RoomScreen scene;
    @Override
    public void onExpire() {
        scene.host.setScreen(scene.host.returnScreen);
        super.onExpire();
    }
}
