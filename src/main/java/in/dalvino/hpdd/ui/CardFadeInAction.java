/*
 * Timed step that fires 0.1 s after RevealFinishAction starts squeezing the card to zero width. It
 * swaps the face back to "card1", scales the card to full width and queues CardFadeOutAction.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import in.dalvino.hpdd.util.StageAnimations;
import in.dalvino.hpdd.util.TimedEntry;

final class CardFadeInAction extends TimedEntry {
	CardFadeInAction(CardRevealGroup cardRevealGroup) {
		super(.1f);
		outer = cardRevealGroup;
	}

	final CardRevealGroup outer;
	@Override
	public final void onExpire() {
		// The drawable is swapped while the card has no width, so the change reads as the card
		// turning over.
		this.outer.cardImage.setDrawable(StageAnimations.newDrawable(outer.atlas.findRegion("card1")));
		this.outer.cardImage.addAction(Actions.scaleTo(1f, 1f, .1f));

		outer.scheduler.add(new CardFadeOutAction(CardFadeInAction.this));
		super.onExpire();
	}

}
