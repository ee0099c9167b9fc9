/*
 * First step of the entry chain: places the GameHud's counter at (300, 5) at once, then runs
 * ScaleRunnable.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class StageEnterRunnable implements Runnable {

	final GameHud owner;

	StageEnterRunnable(GameHud parent) {
		this.owner = parent;
	}

	@Override
	public final void run() {
		this.owner.counter.addAction(Actions.sequence(Actions.moveTo(300, 5), Actions.run(new ScaleRunnable(this))));
	}
}
