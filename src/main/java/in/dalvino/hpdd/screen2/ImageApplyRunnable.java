/*
 * Replaces the screen's avatar image with one built from received image bytes. It runs as a posted
 * task, so it executes on the libGDX render thread.
 */
package in.dalvino.hpdd.screen2;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.util.GameUtils;

final class ImageApplyRunnable implements Runnable {
    final ImageCallback callback;
    private final byte[] buff;
    private final int size;

    ImageApplyRunnable(ImageCallback callback, byte[] buff, int size) {
        this.callback = callback;
        this.buff = buff;
        this.size = size;
    }

    @Override
    public final void run() {
        // The previous texture is disposed before the replacement is created, so its GPU memory is
        // released instead of leaking on each update.
        if (this.callback.screen.backgroundTexture != null) {
            this.callback.screen.backgroundTexture.dispose();
            this.callback.screen.backgroundTexture = null;
        }
        // The buffer, its valid length and the player's icon are all passed in, and the result
        // becomes the screen's backgroundTexture.
        this.callback.screen.backgroundTexture = GameUtils.loadTexture(this.buff, this.size, GameAssets.player.getIcon());
        // The avatar wraps the whole new texture in a region.
        this.callback.screen.avatar.setDrawable(new TextureRegionDrawable(new TextureRegion(
                this.callback.screen.backgroundTexture)));
    }
}
