/*
 * When its 0.2 s entry expires, matching the row's 0.2 s slide-out, detaches the PlayerEntry and
 * frees its font.
 */
package in.dalvino.hpdd.ui;

import in.dalvino.hpdd.util.TimedEntry;

final class RemovePlayerAction extends TimedEntry {
    final ArenaPanel owner;
    private final PlayerEntry entry;

    RemovePlayerAction(ArenaPanel arena, PlayerEntry dialog) {
        super(0.2F);
        this.owner = arena;
        this.entry = dialog;
    }

    @Override
    public final void onExpire() {
        this.entry.remove();
        this.entry.dispose();
        super.onExpire();
    }
}
