package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;

import in.dalvino.hpdd.util.GameAssets;

/**
 * 座位上的等级进度条: 显示分数距下一个等级门槛(GameAssets.levelThresholds)的进度
 */
public final class ProgressWidget2 extends Group implements Disposable
{
	private Image background;
	private Image fill;

	/**
	 * @param self 自己的座位显示全尺寸, 其他座位缩小
	 */
	public ProgressWidget2(boolean self)
	{
		background = new Image(GameAssets.proBar2Region);
		fill = new Image(GameAssets.proBarRegion);
		addActor(background);
		addActor(fill);
		setSize(background.getWidth(), background.getHeight());
		if (!self)
			setScale(0.7f);
	}

	/**
	 * Walks the thresholds in order to the first one the score has not reached, and fills the bar
	 * by the share of the way from the one before it. Past the last threshold the bar is full.
	 */
	public final void setProgress(int score)
	{
		int[] levels = GameAssets.levelThresholds;
		// The bar stays 1 (full) when the score has reached every threshold.
		float ratio = 1f;
		for (int i = 0; i < levels.length; i++)
		{
			if (score < levels[i])
			{
				int low = i == 0 ? 0 : levels[i - 1];
				// Example: with thresholds {100, 300} and a score of 200, low is 100, so the ratio
				// is (200-100)/(300-100) = 0.5. A negative score is clamped to 0.
				ratio = Math.max(0f, 1f * (score - low) / (levels[i] - low));
				break;
			}
		}
		// The bar scales in 0.2 s rather than jumping.
		fill.addAction(Actions.scaleTo(ratio, 1f, 0.2f));
	}

	@Override
	public final void dispose()
	{
		// Only shared regions are drawn; nothing of its own to free.
	}
}
