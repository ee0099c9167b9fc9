package in.dalvino.hpdd.ui;

import com.badlogic.gdx.Gdx;

import in.dalvino.hpdd.callback.PathCallback;

/**
 * Receives the seat's skin name on the download thread and applies it on the render thread, where
 * the skin atlas may be read.
 */
final class UserActorSkinListener implements PathCallback, Runnable {
	final PlayerSeat seat;
	private String skin;

	UserActorSkinListener(PlayerSeat seat) {
		this.seat = seat;
	}

	@Override
	public final void onPath(final String result) {
		this.skin = result;
		// skin is stored before posting, so run on the render thread reads this result when it
		// applies it.
		Gdx.app.postRunnable(this);
	}

	@Override
	public final void run() {
		// Runs on the render thread, after onPath has set skin.
		PlayerSeat.applySkin(this.seat, this.skin);
	}
}
