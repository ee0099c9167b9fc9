/*
 * When the timer given at construction expires, drops the seat from scene.seats, removes its
 * content actor from its parent, and then resets and disposes the seat.
 */
package in.dalvino.hpdd.screen;

import in.dalvino.hpdd.ui.PlayerSeat;
import in.dalvino.hpdd.util.TimedEntry;

final class RemoveChipTask extends TimedEntry {
    RemoveChipTask(RoomScreen scene, float nextAction, PlayerSeat chip) {
        super(nextAction);
        this.scene = scene;
        this.chip = chip;
    }

    private final PlayerSeat chip;
    final RoomScreen scene;

    @Override
    public void onExpire() {
        scene.seats.remove(chip);
        chip.getContent().remove();
        chip.reset();
        chip.dispose2();
        super.onExpire();
    }
};
