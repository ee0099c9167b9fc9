/*
 * On click, raises inputButton above its siblings, hides lowerPane and shows upperPane; the other
 * two tab listeners do the reverse.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class TabOneClickListener extends ClickListener {
    final SpreadScreen owner;

    TabOneClickListener(SpreadScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        owner.inputButton.toFront();
        owner.lowerPane.setVisible(false);
        owner.upperPane.setVisible(true);
        super.clicked(event, x, y);
    }
}
