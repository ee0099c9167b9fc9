package in.dalvino.hpdd.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;

/**
 * Holds an atlas and two fonts. dispose() releases those that are set.
 */
public final class AssetHolderGroup extends Group implements Disposable{

	private TextureAtlas atlas;
	private BitmapFont smallFont;
	private BitmapFont largeFont;

	public final void dispose(){
		if (atlas != null)
			atlas.dispose();
		if (smallFont != null)
			smallFont.dispose();
		if (largeFont != null)
			largeFont.dispose();
	}
}
