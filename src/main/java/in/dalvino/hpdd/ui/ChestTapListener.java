/*
 * Tap handler for an unlocked chest cover: on touch release it emits "[41]" over the game's
 * socket, then lets ClickListener finish its press handling.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ChestTapListener extends ClickListener {
    final ChestPanel panel;

    ChestTapListener(final ChestPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button) {
        panel.game.socket.emit("[41]");
        super.touchUp(event, x, y, pointer, button);
    }
}
