/*
 * On click, marks beApplyerButton checked and raises it, then hides upperPane and shows lowerPane;
 * unlike TabTwoClickListener, it also changes the button's checked state.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class TabThreeClickListener extends ClickListener {
    final SpreadScreen owner;

    TabThreeClickListener(SpreadScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent event, float x1, float y) {
        owner.beApplyerButton.setChecked(true);
        owner.beApplyerButton.toFront();
        owner.upperPane.setVisible(false);
        owner.lowerPane.setVisible(true);
        super.clicked(event, x1, y);
    }
}
