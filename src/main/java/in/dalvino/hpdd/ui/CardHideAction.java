/*
 * After SalaryPanel's one-second delay, squeezes the card at the panel's level to zero width over
 * 0.2 s and queues CardShowAction2 to finish the flip.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import in.dalvino.hpdd.util.TimedEntry;

final class CardHideAction extends TimedEntry {
	final SalaryPanel owner;

	CardHideAction(SalaryPanel panel) {
        super(1.0f);
        this.owner = panel;
    }

    @Override
	public final void onExpire() {
        owner.cardBacks[owner.level].addAction(Actions.scaleTo(0.0f, 1.0f, 0.2f));
        owner.scheduler.add(new CardShowAction2(this));
        super.onExpire();
    }
}
