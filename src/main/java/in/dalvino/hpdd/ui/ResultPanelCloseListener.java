/*
 * On every touch release on the close button, removes the ResultPanel from its parent and frees
 * its atlas and font, before ClickListener runs its own release handling.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ResultPanelCloseListener extends ClickListener {
    final ResultPanel owner;

    ResultPanelCloseListener(ResultPanel panel) {
        this.owner = panel;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        this.owner.remove();
        this.owner.dispose();
        super.touchUp(event, x, y, pointer, button);
    }
}
