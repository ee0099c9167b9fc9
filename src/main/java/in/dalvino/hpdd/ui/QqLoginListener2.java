/*
 * On click, posts a QqLoginTask to the screen's dialogHandler instead of starting the login inside
 * the stage callback.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class QqLoginListener2 extends ClickListener {
	final BindPanel panel;

	QqLoginListener2(BindPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		this.panel.screen.dialogHandler.post(new QqLoginTask(this));
		super.clicked(event, x, y);
	}
}
