/*
 * Runnable that sets an image's drawable to feizao2Region, making a new TextureRegionDrawable on
 * each run. ShowFrameTwoRunnable sets feizao1Region, so the two runnables together can switch the
 * image between two frames.
 */
package in.dalvino.hpdd.screen;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import in.dalvino.hpdd.util.GameAssets;

final class ShowFrameRunnable implements Runnable {
    ShowFrameRunnable(RoomScreen scene, Image imageSub) {
        this.scene = scene;
        this.image = imageSub;
    }

    final RoomScreen scene;
    private final Image image;

    @Override
    public void run() {
        image.setDrawable(new TextureRegionDrawable(GameAssets.feizao2Region));
    }
};
