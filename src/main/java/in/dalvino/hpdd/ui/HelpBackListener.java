/*
 * Back-button handler for HelpScreen: it posts empty message 44, detaches the screen from its
 * parent and then releases its font and atlas.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class HelpBackListener extends ClickListener {
    final HelpScreen screen;

    HelpBackListener(final HelpScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked(final InputEvent event, final float x, final float y) {
        screen.app.eventHandler.sendEmptyMessage(44);
        // Removal comes before dispose, so the stage stops drawing images whose atlas textures are
        // about to be freed.
        screen.remove();
        screen.dispose();
        super.clicked(event, x, y);
    }
}
