/*
 * Runs the page cycle through a TimedEntryList. The constructor queues a ScorePanelFlipAction,
 * showNextPage queues an ExitSlotAction and a RankPanelFlipAction, and act passes each frame's
 * delta to the list's update. The pulse changes only when the flag changes, so the forever action
 * is added once and not on every frame.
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

/**
 * Window that cycles pages 1..n upwards while page 0 stays on top as a frame, and pulses while
 * GameAssets.huoPingStarted is set.
 */
public final class ImageCarousel extends Window implements Disposable {
    /**
     * Index of the page in view; it starts at 1 because page 0 is the frame, not a page in the
     * cycle.
     */
    int currentIndex;
    boolean pulsing;
    Image[] pages;
    float pageWidth;
    float pageHeight;
    TimedEntryList scheduler;

    public ImageCarousel(final Image[] pages) {
        super("", new Window.WindowStyle(new BitmapFont(), Color.BLACK, null));
        currentIndex = 1;
        pulsing = false;
        scheduler = new TimedEntryList();
        // With fewer than two pages there is nothing to cycle: pages stays null, the size is not
        // set and no flip is queued.
        if (pages.length < 2) {
            return;
        }
        this.pages = pages;
        this.setSize(pages[0].getWidth(), pages[0].getHeight());
        pageWidth = pages[0].getWidth();
        pageHeight = pages[0].getHeight();
        for (int i = 1; i < pages.length; ++i) {
            // Cycled pages sit at (7, 4); all but page 1 are then moved down to y -200, below the
            // visible spot.
            pages[i].setPosition(7.0f, 4.0f);
            addActor(pages[i]);
            if (i != 1) {
                pages[i].addAction(Actions.moveTo(7.0f, -200.0f));
            }
        }
        addActor(pages[0]);
        scheduler.add(new ScorePanelFlipAction(this));
        this.setOrigin(pageWidth / 2.0f, pageHeight / 2.0f);
    }

    // Slides the current page out upwards and the next one in, wrapping back to page 1
    static void showNextPage(final ImageCarousel carousel) {
        final int previousIndex = carousel.currentIndex;
        // Wrap example with four pages: index 3 steps to 4, which equals the length, so it returns
        // to 1 and page 0 is skipped.
        carousel.currentIndex++;
        if (carousel.currentIndex >= carousel.pages.length) {
            carousel.currentIndex = 1;
        }
        // The outgoing page slides up to y 200 while the incoming page slides from its current y
        // to 4, both over 0.5 seconds.
        carousel.pages[previousIndex].addAction(Actions.moveTo(7.0f, 200.0f, 0.5f));
        carousel.pages[carousel.currentIndex].addAction(Actions.moveTo(7.0f, 4.0f, 0.5f));
        carousel.scheduler.add(new ExitSlotAction(carousel, previousIndex));
        carousel.scheduler.add(new RankPanelFlipAction(carousel));
    }

    @Override
    public final void act(final float t) {
        scheduler.update(t);
        if (GameAssets.huoPingStarted && GameAssets.huoPingStarted != pulsing) {
            // One pulse lasts 1.6 seconds: the window grows to 1.2 times its size over 0.8 seconds
            // and shrinks back over 0.8 seconds, around the centre origin.
            addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.8f), Actions.scaleTo(1.0f, 1.0f, 0.8f))));
            pulsing = GameAssets.huoPingStarted;
        } else if (!GameAssets.huoPingStarted && GameAssets.huoPingStarted != pulsing) {
            pulsing = GameAssets.huoPingStarted;
            // clearActions removes the forever pulse, and the instant scaleTo snaps the window
            // back to normal size from wherever the pulse had left it.
            clearActions();
            addAction(Actions.scaleTo(1.0f, 1.0f));
        }
        super.act(t);
    }

    @Override
    public final void dispose() {
    }
}
