/*
 * Shows a frame with two images that take turns in one slot: the upper one starts at y 12, the
 * visible slot, and the lower one waits at y -60. WindowFlipAction calls flip 9 s after
 * construction. Each flip slides the visible image up to y 60 while the other rises to 12 over 0.5
 * s. HideLabelAction then drops the image at 60 back to -60 after 0.6 s, and
 * WindowFlipRepeatAction flips again after 6 s. All of this timing runs through the TimedEntryList
 * advanced in act.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Disposable;
import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.util.TimedEntryList;

public final class FlipWindow
        extends Window implements Disposable {
    TimedEntryList timer = new TimedEntryList();
    Image frameImage;
    Image upperImage;
    Image lowerImage;

    public FlipWindow() {
        // Has no title text and no background drawable; the frame image supplies the look.
        super("", new Window.WindowStyle(new BitmapFont(), Color.BLACK, null));
        this.frameImage = new Image(GameAssets.fontBgRegion);
        this.upperImage = new Image(GameAssets.font1Region);
        this.lowerImage = new Image(GameAssets.font2Region);

        addActor(this.frameImage);
        this.upperImage.setPosition(25.0F, 12.0F);
        this.lowerImage.setPosition(25.0F, -60.0F);

        addActor(this.upperImage);
        addActor(this.lowerImage);

        this.upperImage.setVisible(true);
        this.lowerImage.setVisible(true);

        // Puts the origin at the frame's center so the scale animation grows from the middle.
        setOrigin(this.frameImage.getWidth() / 2.0F, this.frameImage.getHeight() / 2.0F);
        setPosition(800.0F, 2.0F);
        addAction(Actions.scaleTo(1.0F, 1.0F, 0.05F));
        setSize(this.frameImage.getWidth(), this.frameImage.getHeight());

        this.timer.add(new WindowFlipAction(this));
    }

    // Slides the visible image out and the other one in, then schedules the next swap.
    static void flip(FlipWindow window) {
        if (window.upperImage.getY() == 12.0F) {
            window.lowerImage.addAction(Actions.moveTo(25.0F, 12.0F, 0.5F));
            window.upperImage.addAction(Actions.moveTo(25.0F, 60.0F, 0.5F));
        } else {
            window.lowerImage.addAction(Actions.moveTo(25.0F, 60.0F, 0.5F));
            window.upperImage.addAction(Actions.moveTo(25.0F, 12.0F, 0.5F));
        }
        window.timer.add(new HideLabelAction(window));
        window.timer.add(new WindowFlipRepeatAction(window));
    }

    @Override
    public final void act(float delta) {
        this.timer.update(delta);
        super.act(delta);
    }

    @Override
    public final void dispose() {
    }
}
