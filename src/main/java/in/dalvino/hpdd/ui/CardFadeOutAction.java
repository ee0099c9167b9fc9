/*
 * One second after the card back returns, clears the group's cardImage reference; the Image stays
 * a child of the group.
 */
package in.dalvino.hpdd.ui;

import in.dalvino.hpdd.util.TimedEntry;

final class CardFadeOutAction extends TimedEntry {

	CardFadeOutAction(CardFadeInAction cardFadeInAction) {
		super(1f);
		outer = cardFadeInAction;
	}

	final CardFadeInAction outer;
	@Override
	public final void onExpire() {
		outer.outer.cardImage = null;
		super.onExpire();
	}

}
