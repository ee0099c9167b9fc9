/*
 * Close handler for ChestPanel that passes the panel to StageAnimations.moveToBottom when a touch
 * on the close button is released.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import in.dalvino.hpdd.util.StageAnimations;

final class ChestCloseListener extends ClickListener {
    final ChestPanel panel;

    ChestCloseListener(final ChestPanel panel) {
        this.panel = panel;
    }

    /**
     * Overrides touchUp rather than clicked, so the panel moves even when the finger is released
     * outside the button after pressing it.
     */
    @Override
    public final void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button) {
        StageAnimations.moveToBottom(panel);
        super.touchUp(event, x, y, pointer, button);
    }
}
