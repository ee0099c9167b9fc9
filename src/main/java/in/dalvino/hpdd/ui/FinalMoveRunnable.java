/*
 * Last step of the HUD entry chain: reaches GameHud through three owner links and slides
 * marqueeBanner to (715, 0) over 0.3 seconds.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class FinalMoveRunnable implements Runnable {

	final MoveCoinRunnable owner;

	FinalMoveRunnable(MoveCoinRunnable parent) {
		this.owner = parent;
	}

	@Override
	public final void run() {
		this.owner.owner.owner.owner.marqueeBanner.addAction(Actions.moveTo(715, 0, 0.3f));
	}

}
