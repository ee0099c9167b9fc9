/*
 * A tap on the bind tab's submit button runs the panel's submit first, then lets ClickListener
 * finish its own click handling.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The bind tab's submit button.
 */
final class BindSubmitListener extends ClickListener {
	final BindPanel panel;

	BindSubmitListener(BindPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		this.panel.submit();
		super.clicked(event, x, y);
	}
}
