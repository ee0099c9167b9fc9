/*
 * Handles the ranking button: for a logged-in player it hides the menu, logs a "ranking" analytics
 * event and switches to a RankingScreen built from the current player's name, level and total.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.umeng.analytics.MobclickAgent;

import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.screens.ranking.RankingScreen;

final class RankingClickListener extends ClickListener {
	final MainMenuPanel dialog;

	RankingClickListener(MainMenuPanel menuPanel) {
		this.dialog = menuPanel;
	}

	public final void clicked(InputEvent event, float x,
			float y) {
		if (dialog.loggedIn) {
			// scaleTo without a duration shrinks the menu at once, before the screen switch.
			dialog.addAction(Actions.scaleTo(0.0F, 0.0F));
			MobclickAgent.onEvent(dialog.game.activity, "ranking");
			// Level and total are passed to the ranking screen as strings.
			dialog.game.setScreen(new RankingScreen(
					GameAssets.player.getUserName(), 
					GameAssets.player.getLevel()+"",
					GameAssets.player.getTotal()+"", dialog.game));
		} else {
			dialog.game.showMessage("请先登录");
		}
		super.clicked(event, x, y);
	}
}
