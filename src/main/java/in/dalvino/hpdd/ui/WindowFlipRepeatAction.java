/*
 * When its 6 s entry expires, flips the window again; because each flip adds a new one, flips
 * recur every 6 s.
 */
package in.dalvino.hpdd.ui;

import in.dalvino.hpdd.util.TimedEntry;

final class WindowFlipRepeatAction extends TimedEntry {
    final FlipWindow owner;

    WindowFlipRepeatAction(FlipWindow window) {
        super(6.0F);
        this.owner = window;
    }

    @Override
    public final void onExpire() {
        FlipWindow.flip(this.owner);
        super.onExpire();
    }
}
