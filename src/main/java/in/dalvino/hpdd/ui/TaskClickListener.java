/*
 * Handles the task button: for a logged-in player it hides the menu, logs a "task" analytics event
 * and switches to a TaskScreen for the current player; others only get the not-logged-in message.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.umeng.analytics.MobclickAgent;

import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.screens.task.TaskScreen;

final class TaskClickListener extends ClickListener {
	final MainMenuPanel dialog;

	TaskClickListener(MainMenuPanel menuPanel) {
		this.dialog = menuPanel;
	}

	public final void clicked(InputEvent event, float x,
			float y) {
		if (dialog.loggedIn) {
			dialog.addAction(Actions.scaleTo(0.0F, 0.0F));
			MobclickAgent.onEvent(dialog.game.activity, "task");
			// The player's total is passed as the value getTotal returns, unlike RankingScreen,
			// which receives it as a string.
			dialog.game.setScreen(new TaskScreen(
					GameAssets.player.getUserName(),
					GameAssets.player.getTotal(), dialog.game));
		} else {
			dialog.game.showMessage("请先登录");
		}
		super.clicked(event, x, y);
	}
}
