/*
 * Click handler for the sixth help tab: it calls selectTab(5) to highlight the tab and empty the
 * content area, then posts empty message 4 and reports an event under the given key with count 1.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import in.dalvino.hpdd.util.GameUtils;

final class HelpTab5Listener extends ClickListener {
    final HelpScreen screen;

    HelpTab5Listener(final HelpScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked(final InputEvent event, final float x, final float y) {
        screen.selectTab(5);
        screen.app.eventHandler.sendEmptyMessage(4);
        GameUtils.taskStore.reportEvent("-1558902624", 1);
        super.clicked(event, x, y);
    }
}
