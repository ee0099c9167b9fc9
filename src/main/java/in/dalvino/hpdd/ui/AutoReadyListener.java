/*
 * Toggles the auto-ready setting on click. It swaps the image on owner.vibrationToggle, stores the
 * inverted flag under the autoReady key in the owner's settings store, mirrors it in the static
 * GameSettings field and flushes so the change is written out at once.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.util.GameSettings;
import in.dalvino.hpdd.util.StageAnimations;

/**
 * 自动准备切换监听器
 */
final class AutoReadyListener extends ClickListener
{
	/** 组引用 */
	final SettingsPanel owner;
	
	/**
	 * 创建自动准备切换监听器
	 * 
	 * @param owner 组引用
	 */
	AutoReadyListener(final SettingsPanel owner)
	{
		this.owner = owner;
	}

	/**
	 * 点击切换自动准备状态
	 */
	@Override
	public void clicked(final InputEvent event, final float x, final float y)
	{
		// The image is picked from the value before the flip, so a flag that is currently true
		// shows the off region after the click.
		owner.vibrationToggle.setDrawable(StageAnimations.newDrawable(GameSettings.autoReady ? GameAssets.offRegion : GameAssets.onRegion));
		final boolean vibrate = !GameSettings.autoReady;
		owner.settings.putBoolean("autoReady", vibrate);
		GameSettings.autoReady = vibrate;
		owner.settings.flush();
		super.clicked(event, x, y);
	}
}
