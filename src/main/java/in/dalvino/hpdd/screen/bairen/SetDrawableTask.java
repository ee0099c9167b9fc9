/*
 * Runnable that sets the given drawable on an image when run, so the texture change can be
 * deferred, for example by passing it to Actions.run inside an action sequence.
 */
package in.dalvino.hpdd.screen.bairen;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

final class SetDrawableTask implements Runnable {

	final BaiRenZjhScreen scene;
	private final Image image;
	private final TextureRegionDrawable drawable;

	SetDrawableTask(final BaiRenZjhScreen scene, final Image image,
			final TextureRegionDrawable drawable) {
		this.scene = scene;
		this.image = image;
		this.drawable = drawable;
	}

	@Override
	public void run() {
		this.image.setDrawable(this.drawable);
	}
}
