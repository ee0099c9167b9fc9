/*
 * Receives a path result and, only when it equals "0", posts a ReloadRunnable; postRunnable runs
 * it on the libGDX render thread.
 */
package in.dalvino.hpdd.screen2;

import com.badlogic.gdx.Gdx;

import in.dalvino.hpdd.callback.PathCallback;

final class ReloadCallback implements PathCallback {
    final GameCenterScreen screen;

    ReloadCallback(GameCenterScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onPath(final String result) {
        if (result.equals("0"))
            Gdx.app.postRunnable(new ReloadRunnable(this));
    }
}
