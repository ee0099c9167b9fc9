/*
 * Draws a ring of twelve petals around a centre image. The constructor fans out twelve background
 * petals and shows foreground petals in the first i slots. activateStar later switches one slot to
 * its foreground petal with a pop. Filling slot 12 makes the whole group pulse forever.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import in.dalvino.hpdd.util.GameAssets;

public final class RotatingRingGroup extends Group {
	
	private Image[] foregroundImages = new Image[12];
	private Image[] backgroundImages = new Image[12];
	private Image centerImage;
	
	public RotatingRingGroup(int i) {
		this.centerImage = new Image(GameAssets.huaxinRegion);
		addActor(centerImage);
		// x centres a petal on the centre image and y is the image's middle. With the origin at
		// each petal's bottom centre, rotating slot j by -30j degrees spaces the twelve petals 30
		// degrees apart.
		float x = (centerImage.getWidth() - GameAssets.huabanRegion.getRegionWidth())/2;
		float y = centerImage.getHeight() /2;
		
		/*背景*/
		for(int j = 0;j < foregroundImages.length;j++){
			backgroundImages[j] = new Image(GameAssets.huaban1Region);
			backgroundImages[j].setPosition(x, y);
			backgroundImages[j].setOrigin(backgroundImages[j].getWidth() / 2, 0.0f);
			addActor(backgroundImages[j]);
			// A duration of 0.1j gives every petal the same 300 degrees per second, so they sweep
			// out in turn.
			backgroundImages[j].addAction(Actions.rotateTo(j * (-30), j * 0.1f));
			centerImage.toFront();
		}
		
		/*前景*/
		for(int j = 0;j < foregroundImages.length;j++)
		{
			foregroundImages[j] = new Image(GameAssets.huabanRegion);
			foregroundImages[j].setPosition(x, y);
			foregroundImages[j].setOrigin(foregroundImages[j].getWidth() / 2, 0.0f);
			foregroundImages[j].setVisible(false);
			addActor(foregroundImages[j]);
			if(j < i){
				foregroundImages[j].addAction(Actions.rotateTo(j * (-30), j * 0.3f));
				foregroundImages[j].setVisible(true);
				backgroundImages[j].setVisible(false);
			}
			centerImage.toFront();
		}
		setSize(GameAssets.huabanRegion.getRegionWidth() * 2, GameAssets.huabanRegion.getRegionHeight() * 2);
	}

	/**
	 * i is 1-based: activateStar(3) shows slot 2 at -60 degrees. Values above 12 change nothing.
	 */
	public final void activateStar(int i){
		if(i <= 12)
		{
			foregroundImages[i - 1].setVisible(true);
			backgroundImages[i - 1].setVisible(false);
			foregroundImages[i - 1].addAction(Actions.sequence(Actions.scaleTo(0.0f, 0.0f), Actions.rotateTo((i - 1) * (-30)), Actions.scaleTo(5.0f, 5.0f, 0.5f), Actions.scaleTo(1.0f, 1.0f, 0.2f)));
		}
		if(i == 12)
			addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.3f, 1.3f, 0.2f), Actions.scaleTo(1.0f, 1.0f, 0.2f))));
	}
}
