/*
 * Selects the first bind tab on release: its icon rises to y 280 while the other two sit at 273.
 * Both service buttons hide and contentGroup shows.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class TabOneListener extends ClickListener {
	final BindPanel panel;

	TabOneListener(BindPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// moveTo without a duration places the icons on the next act instead of animating them.
		this.panel.qhBindingIcon.addAction(Actions.moveTo(23.0F, 280.0F));
		this.panel.qqBindingIcon.addAction(Actions.moveTo(188.0F, 273.0F));
		this.panel.sinaBindingIcon.addAction(Actions.moveTo(353.0F, 273.0F));
		this.panel.qqButton.setVisible(false);
		this.panel.sinaButton.setVisible(false);
		this.panel.contentGroup.setVisible(true);

		super.touchUp(event, x, y, pointer, button);
	}
}
