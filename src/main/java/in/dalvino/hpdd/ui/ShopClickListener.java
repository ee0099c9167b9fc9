/*
 * Handles the shop button: it always hides the menu and logs a "mall" analytics event, but only a
 * logged-in player gets the mall.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.umeng.analytics.MobclickAgent;

/**
 * 商城按钮事件监听
 * 
 */
final class ShopClickListener extends ClickListener {
	final MainMenuPanel dialog;

	ShopClickListener(MainMenuPanel menuPanel) {
		this.dialog = menuPanel;
	}

	public final void clicked(InputEvent event, float x,
			float y) {
		// Unlike the task and ranking buttons, this shrinks the menu even when the player is not
		// logged in.
		dialog.addAction(Actions.scaleTo(0.0F, 0.0F));
		MobclickAgent.onEvent(dialog.game.activity, "mall");
		if (dialog.loggedIn) {
			dialog.game.showMall();
		} else {
			dialog.game.showMessage("请先登录");
		}
		super.clicked(event, x, y);
	}
}
