/*
 * Click handler from RewardPopup's two-argument constructor: a touch release on the popup removes
 * it from the stage and disposes its font before ClickListener's handling.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class RewardDismissListener extends ClickListener {
	final RewardPopup owner;

	RewardDismissListener(RewardPopup popup) {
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
