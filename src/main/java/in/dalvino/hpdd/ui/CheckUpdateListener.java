/*
 * Click handler for the check-update button of HelpScreen: each completed click posts an empty
 * message with code 2 to the app's eventHandler.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class CheckUpdateListener extends ClickListener {
    final HelpScreen screen;

    CheckUpdateListener(final HelpScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked(final InputEvent event, final float x, final float y) {
        screen.app.eventHandler.sendEmptyMessage(2);
        super.clicked(event, x, y);
    }
}
