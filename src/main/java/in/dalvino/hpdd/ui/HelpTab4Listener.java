/*
 * Click handler for the help tab at index 4: each click calls selectTab(4), and that tab's text is
 * shown with the check-update button visible.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class HelpTab4Listener extends ClickListener {
    final HelpScreen screen;

    HelpTab4Listener(final HelpScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked(final InputEvent event, final float x, final float y) {
        screen.selectTab(4);
        super.clicked(event, x, y);
    }
}
