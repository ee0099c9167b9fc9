/*
 * When its 1 s entry expires, detaches the ArenaPanel from its parent and frees its fonts, atlas
 * and rows. setEnrollCount schedules it once the room is full.
 */
package in.dalvino.hpdd.ui;

import in.dalvino.hpdd.util.TimedEntry;

final class RemoveArenaAction extends TimedEntry {
    final ArenaPanel owner;

    RemoveArenaAction(ArenaPanel arena) {
        super(1.0F);
        this.owner = arena;
    }

    @Override
    public final void onExpire() {
        this.owner.remove();
        this.owner.dispose();
        super.onExpire();
    }
}
