/*
 * When its 9 s entry expires, runs the first FlipWindow.flip; from then on each flip schedules the
 * next itself.
 */
package in.dalvino.hpdd.ui;

import in.dalvino.hpdd.util.TimedEntry;

final class WindowFlipAction extends TimedEntry {
    final FlipWindow owner;

    WindowFlipAction(FlipWindow window) {
        super(9.0F);
        this.owner = window;
    }

    @Override
    public final void onExpire() {
        FlipWindow.flip(this.owner);
        super.onExpire();
    }
}
