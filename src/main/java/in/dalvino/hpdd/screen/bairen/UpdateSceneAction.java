/*
 * Once its timed entry (duration 1.2) expires, advances the scene one dealing step through
 * stepDeal and then lets the entry finish.
 */
package in.dalvino.hpdd.screen.bairen;

import in.dalvino.hpdd.util.TimedEntry;

final class UpdateSceneAction extends TimedEntry {

	final BaiRenZjhScreen scene;

	UpdateSceneAction(final BaiRenZjhScreen scene) {
		super(1.2f);
		this.scene = scene;
	}

	@Override
	public void onExpire() {
		scene.stepDeal();
		super.onExpire();
	}

}
