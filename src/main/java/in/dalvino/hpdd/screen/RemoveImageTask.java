/*
 * When the 3.0 timed entry expires, clears the image's pending actions and then detaches the image
 * from its parent.
 */
package in.dalvino.hpdd.screen;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import in.dalvino.hpdd.util.TimedEntry;

final class RemoveImageTask extends TimedEntry
{
	private final Image image;
	final RoomScreen screen;

	RemoveImageTask(RoomScreen screen, Image image)
	{
		super(3.0F);
		this.screen = screen;
		this.image = image;
	}

	@Override
	public final void onExpire()
	{
		this.image.clearActions();
		this.image.remove();
		super.onExpire();
	}
}
