/*
 * When its 0.6 s entry expires, moves the ImageCarousel page at slotIndex straight to x 7, y -200,
 * with no animation time.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import in.dalvino.hpdd.util.TimedEntry;

final class ExitSlotAction extends TimedEntry {
    final ImageCarousel owner;
    private final int slotIndex;

    ExitSlotAction(ImageCarousel container, int index) {
        super(0.6F);
        this.owner = container;
        this.slotIndex = index;
    }

    @Override
    public final void onExpire() {
        this.owner.pages[this.slotIndex].addAction(Actions.moveTo(7.0F, -200.0F));
        super.onExpire();
    }
}
