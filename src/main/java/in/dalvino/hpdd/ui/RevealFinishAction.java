/*
 * Fires one second after the face is shown. It stores target coordinates 250 and 290 on the group,
 * squeezes the card to zero width over 0.1 s around its centre origin, and queues
 * CardFadeInAction, which restores the card back.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import in.dalvino.hpdd.util.TimedEntry;

final class RevealFinishAction extends TimedEntry {


	RevealFinishAction(CardShowAction cardShowAction) {
		super(1f);
		outer = cardShowAction;
	}

	final CardShowAction outer;
	@Override
	public final void onExpire() {

		outer.outer.targetX = 250;
		outer.outer.targetY = 290;
		outer.outer.cardImage.addAction(Actions.scaleTo(0f, 1f, .1f));
		
		outer.outer.scheduler.add(new CardFadeInAction(outer.outer));
		super.onExpire();
	}

}
