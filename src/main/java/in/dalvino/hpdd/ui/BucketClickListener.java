/*
 * Handles taps on the bucket gauge. A full bucket emits one socket event. A bucket that is not
 * full, with GameAssets.musicOn still false, emits another event, sets the flag, turns the widget
 * upright and drops the spinning arrow.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import in.dalvino.hpdd.util.GameAssets;

/**
 * 水桶点击监听器
 */
final class BucketClickListener extends ClickListener
{
	/** 组引用 */
	final ProgressWidget owner;
	
	/**
	 * 创建水桶点击监听器
	 * 
	 * @param owner 组引用
	 */
	BucketClickListener(final ProgressWidget owner)
	{
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y)
	{
		// Full means water at or above capacity, e.g. 100 of 100; zero water with zero capacity
		// also counts as full.
		if (GameAssets.bucketWater >= GameAssets.bucketCapacity)
		{
			owner.activity.socket.emit("[60]");
		}
		else
		{
			// Setting musicOn here makes later taps on a bucket that is not full do nothing.
			if (!GameAssets.musicOn)
			{
				owner.activity.socket.emit("[58]");
				GameAssets.musicOn = true;
				owner.addAction(Actions.rotateTo(0f, 0.3f));
				owner.activity.showMessage("您的水桶已打开！可以接到系统洒洒水活动的金币");
				owner.wheel.remove();
			}
		}
		super.clicked(event, x, y);
	}
}
