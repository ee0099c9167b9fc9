package in.dalvino.hpdd.ui;

import com.badlogic.gdx.Gdx;

import in.dalvino.hpdd.callback.DataCallback;
import in.dalvino.hpdd.util.GameUtils;

/**
 * Receives the seat's avatar bytes on the loader thread and builds the texture on the render
 * thread. Null bytes (a failed load) keep the default avatar.
 */
final class ImageDataListener implements DataCallback, Runnable {
	final PlayerSeat seat;
	private byte[] buff;
	private int size;

	ImageDataListener(PlayerSeat seat) {
		this.seat = seat;
	}

	@Override
	public final void onData(final byte[] content, final int sampleSize) {
		// With null the seat keeps the avatar it already shows.
		if (content == null)
			return;
		this.buff = content;
		this.size = sampleSize;
		// Textures can only be made on the render thread. If a second onData arrives before this
		// runs, buff and size are replaced, so the latest bytes are the ones used.
		Gdx.app.postRunnable(this);
	}

	@Override
	public final void run() {
		this.seat.texture = GameUtils.loadTexture(this.buff, this.size, this.seat.avatarImage);
	}
}
