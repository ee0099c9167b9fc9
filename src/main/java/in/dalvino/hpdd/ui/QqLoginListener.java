/*
 * When released, sends empty message 1 to game.dialogHandler and records a MobclickAgent analytics
 * event tagged "qq" against the activity, then lets ClickListener reset its pressed state.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.umeng.analytics.MobclickAgent;

final class QqLoginListener extends ClickListener {

	QqLoginListener(LoginPanel loginPanel) {
		outer = loginPanel;
	}

	final LoginPanel outer;
	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		outer.game.dialogHandler.sendEmptyMessage(1);
		MobclickAgent.onEvent(outer.game.activity, "qq");
		super.touchUp(event, x, y, pointer, button);
	}

}
