/*
 * Selects the second bind tab on release: its icon rises to y 280 and the others drop to 273. Only
 * qqButton shows, and contentGroup hides.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class TabTwoListener extends ClickListener {
	final BindPanel panel;

	TabTwoListener(BindPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// Only y changes between tabs; each icon keeps its x of 23, 188 or 353.
		this.panel.qhBindingIcon.addAction(Actions.moveTo(23.0F, 273.0F));
		this.panel.qqBindingIcon.addAction(Actions.moveTo(188.0F, 280.0F));
		this.panel.sinaBindingIcon.addAction(Actions.moveTo(353.0F, 273.0F));
		this.panel.qqButton.setVisible(true);
		this.panel.sinaButton.setVisible(false);
		this.panel.contentGroup.setVisible(false);

		super.touchUp(event, x, y, pointer, button);
	}
}
