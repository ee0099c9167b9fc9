/*
 * Click handler that logs the bairen_mall analytics event against the game's activity and then
 * opens the mall through the game object, before ClickListener completes the click.
 */
package in.dalvino.hpdd.screen.bairen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.umeng.analytics.MobclickAgent;
import in.dalvino.hpdd.GameApp;

final class MallClickListener extends ClickListener {
	final BaiRenZjhScreen scene;

	MallClickListener(final BaiRenZjhScreen scene) {
		this.scene = scene;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		MobclickAgent.onEvent(scene.game.activity, "bairen_mall");
		scene.game.showMall();
		super.clicked(event, x, y);
	}

}
