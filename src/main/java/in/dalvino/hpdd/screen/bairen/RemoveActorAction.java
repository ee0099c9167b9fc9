/*
 * Once its timed entry (duration 7) expires, removes the star particle actor from the stage and
 * then disposes it, so it is no longer drawn when its resources are freed.
 */
package in.dalvino.hpdd.screen.bairen;

import in.dalvino.hpdd.ui.StarParticleActor;
import in.dalvino.hpdd.util.TimedEntry;

final class RemoveActorAction extends TimedEntry {

	final BaiRenZjhScreen scene;
	private final StarParticleActor actor;

	RemoveActorAction(final BaiRenZjhScreen scene, StarParticleActor starActor) {
		super(7f);
		this.scene = scene;
		actor = starActor;
	}

	@Override
	public void onExpire() {
		actor.remove();
		actor.dispose();
		super.onExpire();
	}

}
