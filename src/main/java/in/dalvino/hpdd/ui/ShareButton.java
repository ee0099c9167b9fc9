/*
 * Group holding a single image button drawn with the share1 and share2 atlas regions; its
 * ShareClickListener carries the title, the content and the app reference for the share request.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import in.dalvino.hpdd.GameApp;
import in.dalvino.hpdd.util.GameAssets;

public final class ShareButton extends Group
{
	public ShareButton(final String title1, final String content1, final GameApp activity)
	{
		final ImageButton shareBtn = new ImageButton(new TextureRegionDrawable(GameAssets.gameResultAtlas.findRegion("share1")), new TextureRegionDrawable(
				GameAssets.gameResultAtlas.findRegion("share2")));
		addActor(shareBtn);
		shareBtn.addListener(new ShareClickListener(this, title1, content1, activity));
	}
}
