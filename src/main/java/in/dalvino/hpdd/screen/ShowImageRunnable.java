/*
 * Places an image at a seat and adds it to the room's root group. It then queues a FadeOutTask
 * that removes the image later, and removes the placeholder image from its parent.
 */
package in.dalvino.hpdd.screen;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import in.dalvino.hpdd.ui.PlayerSeat;

final class ShowImageRunnable implements Runnable {
    ShowImageRunnable(RoomScreen scene, PlayerSeat card, Image imageg, Image img) {
        this.scene = scene;
        this.chip = card;
        this.image = imageg;
        this.placeholder = img;
    }

    private final Image image;
    private final PlayerSeat chip;
    final RoomScreen scene;
    private final Image placeholder;

    @Override
    public void run() {
        // For seats other than 0 the image is shifted 5 left and 30 up from the seat position;
        // seat 0 uses the position unchanged.
        if (chip.getSeat() != 0) {
            image.setPosition(chip.getPosition()[0] - 5, chip.getPosition()[1] + 30);
        } else {
            image.setPosition(chip.getPosition()[0], chip.getPosition()[1]);
        }
        scene.rootGroup.addActor(image);
        scene.taskQueue.add(new FadeOutTask(this, image));
        placeholder.remove();
    }
};
