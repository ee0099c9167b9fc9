/*
 * Runnable that calls the scene's dealNextCard when run.
 */
package in.dalvino.hpdd.screen.bairen;

final class ReloadTask implements Runnable {

	final BaiRenZjhScreen scene;

	ReloadTask(final BaiRenZjhScreen scene) {
		this.scene = scene;
	}

	@Override
	public void run() {
		scene.dealNextCard();
	}

}
