/*
 * Click handler on SettingsPanel itself: it passes the floating panel to StageAnimations.popIn,
 * then calls refreshToggles so the toggles and slider match the current GameSettings on each open.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import in.dalvino.hpdd.util.StageAnimations;

final class SettingsPanelClickListener extends ClickListener {
	final SettingsPanel owner;

	SettingsPanelClickListener(SettingsPanel paramSettingsPanel) {
		super();
		owner = paramSettingsPanel;
	}

	@Override
	public final void clicked(InputEvent paramInputEvent, float paramFloat1,
			float paramFloat2) {
		StageAnimations.popIn(owner.panel);
		owner.refreshToggles();
		super.clicked(paramInputEvent, paramFloat1, paramFloat2);
	}
}
