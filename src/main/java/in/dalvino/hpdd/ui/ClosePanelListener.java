/*
 * Closes the bind panel on click by detaching it from the stage and then disposing it.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ClosePanelListener extends ClickListener {
	final BindPanel panel;

	ClosePanelListener(BindPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		// It is detached first so the stage stops drawing it before its resources are released.
		this.panel.remove();
		this.panel.dispose();
		super.clicked(event, x, y);
	}
}
