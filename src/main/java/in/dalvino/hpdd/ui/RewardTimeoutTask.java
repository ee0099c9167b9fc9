/*
 * Runs on the particle actor's own scheduler and, 5 s after the two-argument RewardPopup is built,
 * removes the star particles from the stage and disposes them.
 */
package in.dalvino.hpdd.ui;

import in.dalvino.hpdd.util.TimedEntry;

final class RewardTimeoutTask extends TimedEntry {
	final RewardPopup owner;
	private final StarParticleActor overlay;

	RewardTimeoutTask(RewardPopup popup, StarParticleActor starParticles) {
        super(5.0f);
        this.owner = popup;
        this.overlay = starParticles;
    }

    @Override
	public final void onExpire() {
        overlay.remove();
        overlay.dispose();
        super.onExpire();
    }
}
