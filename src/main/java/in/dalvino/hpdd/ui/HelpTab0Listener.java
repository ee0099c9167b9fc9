/*
 * Click handler for the first help tab: each completed click calls selectTab(0), which highlights
 * the tab and shows its cached or downloaded text.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class HelpTab0Listener extends ClickListener {
    final HelpScreen screen;

    HelpTab0Listener(final HelpScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked(final InputEvent event, final float x, final float y) {
        screen.selectTab(0);
        super.clicked(event, x, y);
    }
}
