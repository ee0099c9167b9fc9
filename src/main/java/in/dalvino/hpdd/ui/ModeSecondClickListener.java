/*
 * On click, turns compactLayout on and hidden off, then opens the input dialog for numberLabel.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ModeSecondClickListener extends ClickListener {
    final SpreadScreen owner;

    ModeSecondClickListener(SpreadScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // UpdateLabelRunnable reads these flags: compactLayout cuts any text longer than 6
        // characters down to 4.
        owner.compactLayout = true;
        owner.wideLayout = false;
        owner.hidden = false;
        owner.showInputDialog(owner.numberLabel);
        super.clicked(event, x, y);
    }
}
