/*
 * Queued by RewardPopup's two-argument constructor; after 1.5 s it reasserts the popup's z-index,
 * shows the ring and caption, and scales the popup from zero to full over 1 s.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import in.dalvino.hpdd.util.TimedEntry;

final class RewardShowTask extends TimedEntry {
	final RewardPopup owner;

	RewardShowTask(RewardPopup popup) {
        super(1.5f);
        this.owner = popup;
    }

    @Override
	public final void onExpire() {
        owner.setZIndex(70);
        owner.rewardRing.setVisible(true);
        owner.message.setVisible(true);
        owner.addAction(Actions.scaleTo(1.0f, 1.0f, 1.0f));
        super.onExpire();
    }
}
