/*
 * Close-button handler for SettingsPanel: it scales the floating panel down to zero over 0.2
 * seconds, which hides it but leaves it on the stage for the next open.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class SettingsCloseListener extends ClickListener {
	final SettingsPanel owner;

	SettingsCloseListener(SettingsPanel paramSettingsPanel) {
		super();
		owner = paramSettingsPanel;
	}

	@Override
	public final void clicked(InputEvent paramInputEvent, float paramFloat1,
			float paramFloat2) {
		owner.panel.addAction(Actions.scaleTo(0.0f,0.0f,0.2f));
		super.clicked(paramInputEvent, paramFloat1, paramFloat2);
	}
}
