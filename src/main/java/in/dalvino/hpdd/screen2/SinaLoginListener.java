/*
 * Does no login itself: on touch release it only logs a "sina" analytics event and posts an empty
 * message with code 2 to the Android Handler game.dialogHandler.
 */
package in.dalvino.hpdd.screen2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.umeng.analytics.MobclickAgent;

import in.dalvino.hpdd.GameApp;

final class SinaLoginListener extends ClickListener {
	final LoginScreen screen;

	SinaLoginListener(LoginScreen screen) {
		super();
		this.screen = screen;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y,
			int pointer, int button) {
		MobclickAgent.onEvent(this.screen.game.activity, "sina");
		this.screen.game.dialogHandler.sendEmptyMessage(2);
		super.touchUp(event, x, y, pointer, button);
	}
}
