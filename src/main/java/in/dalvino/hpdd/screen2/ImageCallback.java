/*
 * Receives image bytes and posts an ImageApplyRunnable to the render thread, where textures can be
 * created.
 */
package in.dalvino.hpdd.screen2;

import com.badlogic.gdx.Gdx;

import in.dalvino.hpdd.callback.DataCallback;

final class ImageCallback implements DataCallback {
    final GameCenterScreen screen;

    ImageCallback(GameCenterScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onData(final byte[] buff, final int size) {
        // A null buffer leaves the current avatar unchanged.
        if (buff == null)
            return;
        Gdx.app.postRunnable(new ImageApplyRunnable(this, buff, size));
    }
}
