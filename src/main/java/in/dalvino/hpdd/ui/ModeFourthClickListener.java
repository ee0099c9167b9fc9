/*
 * On click, sets hidden and clears the other two flags, then opens the input dialog for
 * messageField.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ModeFourthClickListener extends ClickListener {
    final SpreadScreen owner;

    ModeFourthClickListener(SpreadScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        owner.compactLayout = false;
        owner.wideLayout = false;
        // hidden makes UpdateLabelRunnable cut any text longer than 20 characters down to its
        // first 19.
        owner.hidden = true;
        owner.showInputDialog(owner.messageField);
        super.clicked(event, x, y);
    }
}
