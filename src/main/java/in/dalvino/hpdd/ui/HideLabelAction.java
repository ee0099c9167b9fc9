/*
 * When its 0.6 s entry expires, finds the image that FlipWindow.flip pushed up to y 60 and moves
 * it straight to y -60, ready to slide up on the next flip.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import in.dalvino.hpdd.util.TimedEntry;

final class HideLabelAction extends TimedEntry {
    final FlipWindow owner;

    HideLabelAction(FlipWindow window) {
        super(0.6F);
        this.owner = window;
    }

    @Override
    public final void onExpire() {
        if (this.owner.upperImage.getY() == 12.0F) {
            this.owner.lowerImage.addAction(Actions.moveTo(25.0F, -60.0F));
        } else {
            this.owner.upperImage.addAction(Actions.moveTo(25.0F, -60.0F));
        }
        super.onExpire();
    }
}
