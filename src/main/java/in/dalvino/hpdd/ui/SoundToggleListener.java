/*
 * Flips GameSettings.checkResult when soundToggle is clicked, updating its image and saving the
 * new value.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.util.GameSettings;
import in.dalvino.hpdd.util.StageAnimations;

final class SoundToggleListener extends ClickListener {
	final SettingsPanel owner;

	SoundToggleListener(SettingsPanel paramSettingsPanel) {
		super();
		owner = paramSettingsPanel;
	}

	@Override
	public final void clicked(InputEvent paramInputEvent, float paramFloat1,
			float paramFloat2) {
		Drawable newDrawable = null;
		// The image is chosen from the old value: true means it is turning off, so the off region
		// is shown.
		if (GameSettings.checkResult) {
			newDrawable = StageAnimations.newDrawable(GameAssets.offRegion);
		} else {
			newDrawable = StageAnimations.newDrawable(GameAssets.onRegion);
		}
		owner.soundToggle.setDrawable(newDrawable);
		boolean flag = !GameSettings.checkResult;
		owner.settings.putBoolean("checkResult", flag);
		GameSettings.checkResult = flag;
		// flush writes the "checkResult" key to storage; without it the change may not survive a
		// restart.
		owner.settings.flush();
		super.clicked(paramInputEvent, paramFloat1, paramFloat2);
	}
}
