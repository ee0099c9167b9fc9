/*
 * Click handler from RewardPopup's three-argument constructor: on touch release it removes the
 * popup from its stage, disposes its font, then lets ClickListener finish.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class RewardCloseListener extends ClickListener {
	final RewardPopup owner;

	RewardCloseListener(RewardPopup popup) {
        super();
        this.owner = popup;
    }

    @Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        owner.remove();
        owner.dispose();
        super.touchUp(event, x, y, pointer, button);
    }
}
