/*
 * On touch release, takes SalaryPanel off the stage and disposes its atlas, which backs the card
 * and score images, before ClickListener's own handling.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class SalaryCloseListener extends ClickListener {
	final SalaryPanel owner;

	SalaryCloseListener(SalaryPanel panel) {
        super();
        this.owner = panel;
    }

    @Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        owner.remove();
        if (owner.atlas != null) {
            owner.atlas.dispose();
        }
        super.touchUp(event, x, y, pointer, button);
    }
}
