/*
 * On click, fills ShareManager's static fields with a bind request and the player's credentials
 * and calls connector.login with "sinaweibo". This runs directly in the stage callback, unlike
 * QqLoginListener2, which posts through dialogHandler.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import in.dalvino.hpdd.b.a.ShareManager;
import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.GameApp;

final class WeiboLoginListener extends ClickListener {
	final BindPanel panel;

	WeiboLoginListener(BindPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		ShareManager.requestType = "bind";
		ShareManager.userName = GameAssets.player.getUserName();
		ShareManager.password = GameAssets.player.getPassword();
		GameApp.connector.login("sinaweibo");
		super.clicked(event, x, y);
	}
}
