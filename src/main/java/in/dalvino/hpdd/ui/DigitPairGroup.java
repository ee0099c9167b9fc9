/*
 * Shows a step count as two base-twelve numbers: a quotient label and a remainder label separated
 * by an image, with a ring actor before the quotient. The constructor builds and places every
 * actor once; setValue only changes text and visibility, so the layout is fixed at creation.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Disposable;

import in.dalvino.hpdd.util.GameAssets;

/**
 * 显示步数
 */
public final class DigitPairGroup extends Group implements Disposable
{
	private RotatingRingGroup ring;
	private Image feizaoImage;
	private BitmapFont font;
	private Label tensLabel;//十位数
	private Label onesLabel;//个
	
	public DigitPairGroup(int totalWalkStep) 
	{
		this.ring = new RotatingRingGroup(12);
		this.feizaoImage = new Image(GameAssets.feizao2Region);
		// The font holds only the ten digit glyphs, so these labels can draw nothing but digits;
		// dispose frees it.
		this.font = GameAssets.createBitmapFont("0123456789", 14);
		LabelStyle style = new LabelStyle(font, Color.YELLOW);
		
		// Example: 30 steps gives 30 / 12 = 2 and 30 % 12 = 6; below 12 the quotient label and
		// ring are hidden and only the count shows.
		if(totalWalkStep >= 12) //两位数
		{
			int tens = totalWalkStep / 12;
			int ones = totalWalkStep % 12;
			tensLabel = new Label(tens + "", style);
			onesLabel = new Label(ones + "", style);
		} 
		else 
		{
			tensLabel = new Label("0", style);
			onesLabel = new Label(totalWalkStep + "", style);
			tensLabel.setVisible(false);
			ring.setVisible(false);
		}
		
		ring.setPosition(0, 5);
		addActor(ring);
		// Offsets come from the ring's width even while it is hidden, so the remainder label keeps
		// the same place in both cases.
		tensLabel.setPosition(ring.getWidth() + 2, 0);
		addActor(tensLabel);
		feizaoImage.setPosition(ring.getWidth() + 15, 0);
		addActor(feizaoImage);
		onesLabel.setPosition(ring.getWidth() + 15 + feizaoImage.getWidth(), 0);
		addActor(onesLabel);
	}
	
	public void setValue(int totalWalkStep) 
	{
		int tens = totalWalkStep / 12;
		int ones = totalWalkStep % 12;
		if(totalWalkStep >= 12) 
		{
			ring.setVisible(true);
			tensLabel.setVisible(true);
			tensLabel.setText(tens + "");
			onesLabel.setText(ones + "");
		} 
		else 
		{
			ones = totalWalkStep;
			onesLabel.setText(ones + "");
			tensLabel.setVisible(false);
			ring.setVisible(false);
		}
	}
	
	@Override
	public void dispose() 
	{
		if(font != null) 
		{
			font.dispose();
		}
	}
}
