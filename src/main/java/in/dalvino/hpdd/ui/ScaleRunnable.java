/*
 * Second step of the entry chain: moves the GameHud's flipWindow to (450, 2) over 0.3 seconds,
 * scales it to 1, then starts MoveCoinRunnable.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class ScaleRunnable implements Runnable {

	final StageEnterRunnable owner;

	ScaleRunnable(StageEnterRunnable parent) {
		this.owner = parent;
	}

	@Override
	public final void run() {
		this.owner.owner.flipWindow.addAction(Actions.sequence(Actions.moveTo(450, 2, 0.3f),
				Actions.scaleTo(1f, 1f, 0.3f), Actions.run(new MoveCoinRunnable(this))));
	}

}
