/*
 * Records a "task" analytics event when a touch is released, then switches to a TaskScreen built
 * from the player's tag and total.
 */
package in.dalvino.hpdd.screen2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.umeng.analytics.MobclickAgent;

import in.dalvino.hpdd.GameApp;
import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.screens.task.TaskScreen;

final class TaskListener extends ClickListener {
	final GameCenterScreen owner;

	TaskListener(final GameCenterScreen screen) {
		owner = screen;
	}

	@Override
	public final void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button) {
		MobclickAgent.onEvent(owner.game.activity, "task");
		// The total goes in as a number, unlike in RankingListener, which converts it to text.
		owner.game.setScreen(new TaskScreen(GameAssets.player.getTag(), GameAssets.player.getTotal(), owner.game));
		super.touchUp(event, x, y, pointer, button);
	}
}
