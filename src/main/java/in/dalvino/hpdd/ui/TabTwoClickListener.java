/*
 * On click, raises beApplyerButton, hides upperPane and shows lowerPane, leaving the button's
 * checked state as it is.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class TabTwoClickListener extends ClickListener {
    final SpreadScreen owner;

    TabTwoClickListener(SpreadScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        owner.beApplyerButton.toFront();
        owner.upperPane.setVisible(false);
        owner.lowerPane.setVisible(true);
        super.clicked(event, x, y);
    }
}
