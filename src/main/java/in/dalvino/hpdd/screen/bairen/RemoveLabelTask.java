/*
 * Runnable that detaches the given label from its parent when run.
 */
package in.dalvino.hpdd.screen.bairen;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

final class RemoveLabelTask implements Runnable {

	final BaiRenZjhScreen scene;
	private final Label label;

	RemoveLabelTask(final BaiRenZjhScreen scene, final Label label) {
		this.scene = scene;
		this.label = label;
	}
	@Override
	public void run() {
		this.label.remove();
	}

}
