/*
 * Tapping MainScreen's promo image records a "mall" analytics event and opens the mall; the work
 * runs in touchUp, before ClickListener updates its own state.
 */
package in.dalvino.hpdd.screen2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.umeng.analytics.MobclickAgent;

import in.dalvino.hpdd.GameApp;

final class MallListener extends ClickListener {
	final MainScreen owner;

	MallListener(final MainScreen screen) {
		owner = screen;
	}

	@Override
	public final void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button) {
		MobclickAgent.onEvent(owner.game.activity, "mall");
		owner.game.showMall();
		super.touchUp(event, x, y, pointer, button);
	}
}
