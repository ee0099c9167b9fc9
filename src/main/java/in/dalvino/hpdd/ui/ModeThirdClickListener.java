/*
 * On click, clears compactLayout and hidden, sets wideLayout, and opens the input dialog for
 * giftLabel.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ModeThirdClickListener extends ClickListener {
    final SpreadScreen owner;

    ModeThirdClickListener(SpreadScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // With compactLayout and hidden both false, UpdateLabelRunnable shows the entered text
        // without truncation.
        owner.compactLayout = false;
        owner.wideLayout = true;
        owner.hidden = false;
        owner.showInputDialog(owner.giftLabel);
        super.clicked(event, x, y);
    }
}
