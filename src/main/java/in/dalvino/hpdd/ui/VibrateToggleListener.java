/*
 * Toggles vibration on click. It swaps the image on owner.notifyToggle, stores the inverted flag
 * under the vibrateEnabled key in the owner's settings store, mirrors it in the static
 * GameSettings field and flushes so the change is written out at once.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.util.GameSettings;
import in.dalvino.hpdd.util.StageAnimations;

/**
 * 震动切换监听器
 */
final class VibrateToggleListener extends ClickListener
{
	/** 组引用 */
	final SettingsPanel owner;
	
	/**
	 * 创建震动切换监听器
	 * 
	 * @param owner 组引用
	 */
	VibrateToggleListener(final SettingsPanel owner)
	{
		this.owner = owner;
	}

	/**
	 * 点击切换震动状态
	 */
	@Override
	public void clicked(final InputEvent event, final float x, final float y)
	{
		// The image is picked from the value before the flip, so a flag that is currently true
		// shows the off region after the click.
		owner.notifyToggle.setDrawable(StageAnimations.newDrawable(GameSettings.vibrateEnabled ? GameAssets.offRegion : GameAssets.onRegion));
		final boolean notify = !GameSettings.vibrateEnabled;
		owner.settings.putBoolean("vibrateEnabled", notify);
		GameSettings.vibrateEnabled = notify;
		owner.settings.flush();
		super.clicked(event, x, y);
	}
}
