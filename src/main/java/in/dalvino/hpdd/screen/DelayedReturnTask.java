/*
 * Timed entry with a delay value of 7 that switches the host to its returnScreen when it expires.
 */
package in.dalvino.hpdd.screen;

import in.dalvino.hpdd.util.TimedEntry;

final class DelayedReturnTask extends TimedEntry {
    DelayedReturnTask(RoomScreen scene) {
        super(7);
        this.scene = scene;
    }

    final RoomScreen scene;

    @Override
    public void onExpire() {
        scene.host.setScreen(scene.host.returnScreen);
        super.onExpire();
    }
}
