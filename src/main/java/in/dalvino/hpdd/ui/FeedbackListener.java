/*
 * Click handler for the help screen's feedback tab: it reports the "feedBack" event with count 1,
 * then posts empty message 3, without changing the selected tab or the shown content.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import in.dalvino.hpdd.util.GameUtils;

final class FeedbackListener extends ClickListener {
    final HelpScreen screen;

    FeedbackListener(final HelpScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked(final InputEvent event, final float x, final float y) {
        GameUtils.taskStore.reportEvent("feedBack", 1);
        screen.app.eventHandler.sendEmptyMessage(3);
        super.clicked(event, x, y);
    }
}
