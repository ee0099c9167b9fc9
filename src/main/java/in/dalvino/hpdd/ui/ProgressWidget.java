/*
 * Bucket gauge made of a background, a CoverWindow fill whose height follows bucketWater /
 * bucketCapacity, a caption, a percentage label that sits just above the fill line, and an arrow
 * hint. It reads its state from static GameAssets fields. While musicOn is false, the whole group
 * is turned upside down and the arrow spins, until BucketClickListener turns it back.
 * refreshProgress reads those fields again to resize the fill and move the label.
 */
package in.dalvino.hpdd.ui;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.utils.Disposable;

import in.dalvino.hpdd.GameApp;
import in.dalvino.hpdd.util.GameAssets;

/**
 * 进度组件
 */
public final class ProgressWidget extends Group implements Disposable
{
	/** 共享的默认字体 */
	private final static BitmapFont sharedFont = new BitmapFont();
	
	/** 背景图片 */
	private Image background;
	/** 进度填充窗口 */
	private CoverWindow fill;
	/** 旋转动画图片 */
	Image wheel;
	/** 标题标签 */
	private Label caption;
	/** 数值标签 */
	private Label valueLabel;
	/** 总数量 */
	private int totalAmount;
	/** 应用引用 */
	GameApp activity;

	/** 字体 */
	BitmapFont font;
	
	/**
	 * 创建进度组件
	 * 
	 * @param activity1 应用引用
	 * @param total 总数量，不小于50000时隐藏
	 */
	public ProgressWidget(final GameApp activity1, final int total)
	{
		activity = activity1;
		totalAmount = total;
		font = GameAssets.createBitmapFont("MTASL0123456789%.启航", 10);
		background = new Image(GameAssets.shuiTong2Region);
		wheel = new Image(GameAssets.jianTouRegion);
		fill = new CoverWindow(this);
		fill.setSize(background.getWidth(), background.getHeight());
		caption = new Label(GameAssets.nameText, new LabelStyle(font, Color.YELLOW));
		caption.setWidth(background.getWidth());
		caption.setAlignment(Align.center);
		caption.setPosition(0f, -8);
		wheel.setPosition(0f, 20f);
		addActor(background);
		addActor(fill);
		addActor(caption);
		addActor(wheel);
		setSize(background.getWidth(), background.getHeight());
		// Both origins are centred so that every rotation turns the arrow and the whole group
		// about their middles.
		wheel.setOrigin(wheel.getWidth() / 2f, wheel.getHeight() / 2f);
		setOrigin(background.getWidth() / 2f, background.getHeight() / 2f);
		if (!GameAssets.musicOn)
		{
			// The group flips 180 degrees at once. The arrow then loops forever: it snaps to 0,
			// turns to 180 while fading out over one second, waits 3 seconds, then snaps back to
			// opaque and turns to 360 over one second.
			addAction(Actions.rotateTo(180f));
			wheel.addAction(forever(sequence(rotateTo(0f), parallel(rotateTo(180f, 1f), alpha(0f, 1f)), delay(3f), parallel(alpha(1f), rotateTo(360f, 1f)))));
		}
		else
		{
			wheel.remove();
		}
		addListener(new BucketClickListener(this));

		// Totals of 50000 or more hide the widget; a zero capacity below hides it as well.
		if (totalAmount >= 50000)
			setVisible(false);
		float percentage;
		if (GameAssets.bucketCapacity == 0)
		{
			setVisible(false);
			valueLabel = new Label("0%", new LabelStyle(font, Color.YELLOW));
			addActor(valueLabel);
			percentage = 0;
		}
		else
		{
			// E.g. 30 of 120 gives 0.25, so the fill is a quarter of the background height and the
			// text reads 25.0%.
			percentage = 1f * GameAssets.bucketWater / GameAssets.bucketCapacity;
			fill.setSize(background.getWidth(), background.getHeight() * percentage);
			String valText = 100f * percentage + "%";
			// Cut to five characters so that long float digits stay short; a full bucket's 100.0%
			// is cut to 100.0, without the percent sign.
			if (valText.length() > 5)
			{
				valText = valText.substring(0, 5);
			}
			valueLabel = new Label(valText, new LabelStyle(font, Color.WHITE));
		}
		valueLabel.setWidth(background.getWidth());
		valueLabel.setAlignment(Align.center);
		// The label sits 4 units above the top of the fill.
		valueLabel.setPosition(0f, 4f + percentage * background.getHeight());
		addActor(valueLabel);
	}

	public final void refreshProgress()
	{
		if (GameAssets.musicOn)
		{
			wheel.remove();
			addAction(rotateTo(0));
		}
		// Unlike the constructor, this method does not shorten the percentage text.
		final float ratio = 1f * GameAssets.bucketWater / GameAssets.bucketCapacity;
		float height = ratio * background.getHeight();
		fill.setSize(background.getWidth(), background.getHeight() * ratio);
		valueLabel.setText((100f * ratio) + "%");
		valueLabel.setPosition(0f, height + 4f);
	}

	@Override
	public final void dispose()
	{
		if (font != null)
			font.dispose();
		if (sharedFont != null)
			sharedFont.dispose();
	}
}
