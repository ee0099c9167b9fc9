/*
 * Selects the third bind tab on release: its icon rises to y 280 and the others drop to 273. Only
 * sinaButton shows, and contentGroup hides.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class TabThreeListener extends ClickListener {
	final BindPanel panel;

	TabThreeListener(BindPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// Positions are absolute, so tapping the same tab again leaves the icons where they are.
		this.panel.qhBindingIcon.addAction(Actions.moveTo(23.0F, 273.0F));
		this.panel.qqBindingIcon.addAction(Actions.moveTo(188.0F, 273.0F));
		this.panel.sinaBindingIcon.addAction(Actions.moveTo(353.0F, 280.0F));
		this.panel.qqButton.setVisible(false);
		this.panel.sinaButton.setVisible(true);
		this.panel.contentGroup.setVisible(false);

		super.touchUp(event, x, y, pointer, button);
	}
}
