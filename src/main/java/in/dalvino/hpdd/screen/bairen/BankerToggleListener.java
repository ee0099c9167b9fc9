/*
 * Click handler for the dealer-up button that logs an analytics event, sends the code stored in
 * the button's name, and swaps that name between "65" and "66" so the next click sends the other
 * code.
 */
package in.dalvino.hpdd.screen.bairen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.umeng.analytics.MobclickAgent;
import in.dalvino.hpdd.GameApp;

final class BankerToggleListener extends ClickListener {
	final BaiRenZjhScreen scene;

	BankerToggleListener(final BaiRenZjhScreen scene) {
		this.scene = scene;
	}

	@Override
	public void clicked(final InputEvent event, final float x, final float y) {
		MobclickAgent.onEvent(scene.game.activity, "bairen_shangzhuang");
		// The name is the toggle state: a first click with name "65" sends "[65]" and leaves "66"
		// for the next click.
		if (scene.dealerUpButton.getName().equals("65")) {
			scene.game.socket.emit("[65]");
			scene.dealerUpButton.setName("66");
		} else {
			scene.game.socket.emit("[66]");
			scene.dealerUpButton.setName("65");
		}
		// This notice is shown after either branch, on every click.
		this.scene.game.showMessage("暂未开放，敬请期待下个版本");
		super.clicked(event, x, y);
	}

}
