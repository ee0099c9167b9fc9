/*
 * Queued by RewardPopup's three-argument constructor; 0.2 s later it shows the ring and caption
 * while the popup is still growing.
 */
package in.dalvino.hpdd.ui;

import in.dalvino.hpdd.util.TimedEntry;

final class RewardFadeInTask extends TimedEntry {
	final RewardPopup owner;

	RewardFadeInTask(RewardPopup popup) {
        super(0.2f);
        this.owner = popup;
    }

    @Override
	public final void onExpire() {
        owner.rewardRing.setVisible(true);
        owner.message.setVisible(true);
        super.onExpire();
    }
}
