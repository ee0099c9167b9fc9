/*
 * Sets the music volume while the slider is dragged. The slider value is divided by 100, e.g. 75
 * becomes 0.75, then applied to the background music, stored under the soundVolume key and flushed
 * on every drag event.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.util.GameSettings;

/**
 * 音量滑块监听器
 */
final class VolumeSliderListener extends ClickListener
{
	/** 组引用 */
	final SettingsPanel owner;
	
	/**
	 * 创建音量监听器
	 * 
	 * @param owner 组引用
	 */
	VolumeSliderListener(final SettingsPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public void touchDragged(final InputEvent event, final float x, final float y, final int pointer)
	{
		// Only drags update the volume; a tap with no movement changes nothing here.
		GameSettings.soundVolume = owner.volumeSlider.getValue() / 100;
		GameAssets.bgMusic.setVolume(GameSettings.soundVolume);
		owner.settings.putFloat("soundVolume", GameSettings.soundVolume);
		owner.settings.flush();
		super.touchDragged(event, x, y, pointer);
	}
}
