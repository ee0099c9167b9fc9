/*
 * Removes an image from its parent when its timer of 1 expires. ShowImageRunnable queues it right
 * after adding that image.
 */
package in.dalvino.hpdd.screen;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import in.dalvino.hpdd.util.TimedEntry;

final class FadeOutTask extends TimedEntry {
    FadeOutTask(ShowImageRunnable runnable, Image image) {
        super(1);
        this.owner = runnable;
        this.image = image;
    }

    final ShowImageRunnable owner;
    private final Image image;

    @Override
    public void onExpire() {
        image.remove();
        super.onExpire();
    }
};
