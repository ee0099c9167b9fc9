/*
 * Third step of the entry chain: moves the elapsedClock of the GameHud reached through two owner
 * links to (610, -18), scales it to 1, then runs FinalMoveRunnable.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class MoveCoinRunnable implements Runnable {

	final ScaleRunnable owner;

	MoveCoinRunnable(ScaleRunnable parent) {
		this.owner = parent;
	}

	@Override
	public final void run() {
		this.owner.owner.owner.elapsedClock.addAction(Actions.sequence(Actions.moveTo(610, -18, 0.3f),
				Actions.scaleTo(1f, 1f, 0.3f), Actions.run(new FinalMoveRunnable(this))));
	}

}
