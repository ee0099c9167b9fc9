/*
 * Click handler for the third help tab: each completed click calls selectTab(2), which highlights
 * the tab and shows its cached or downloaded text.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class HelpTab2Listener extends ClickListener {
    final HelpScreen screen;

    HelpTab2Listener(final HelpScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked(final InputEvent event, final float x, final float y) {
        screen.selectTab(2);
        super.clicked(event, x, y);
    }
}
