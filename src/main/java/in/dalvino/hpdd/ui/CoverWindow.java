/*
 * Untitled window that uses the owner's font with a black title colour and holds a single water
 * image; ProgressWidget sets its height to the fill ratio, so it draws the bucket's fill.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle;

import in.dalvino.hpdd.util.GameAssets;

/**
 * 覆盖窗口
 */
final class CoverWindow extends Window
{
	/** 父进度组引用 */
	final ProgressWidget owner;
	
	/** 内部图片 */
	Image image = new Image(GameAssets.shuiRegion);
	
	/**
	 * 创建覆盖窗口
	 * 
	 * @param progressWidget 父进度组
	 */
	public CoverWindow(final ProgressWidget progressWidget)
	{
		super("", new WindowStyle(progressWidget.font, Color.BLACK, null));
		owner = progressWidget;
		addActor(image);
	}
}
