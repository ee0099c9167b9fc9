/*
 * Timed step that fires after 0.1 s. It shows the face chosen by the string index, restores full
 * width, opens a RewardPopup with the matching coin amount and queues RevealFinishAction. For
 * example, "2" selects region "8000" and a reward of 8000. The index must parse to a value from 0
 * to 4, or parseInt or the array lookup throws.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import in.dalvino.hpdd.util.StageAnimations;
import in.dalvino.hpdd.util.TimedEntry;

final class CardShowAction extends TimedEntry {


	CardShowAction(CardRevealGroup cardRevealGroup, String bonusIndex) {
		super(.1f);
		outer = cardRevealGroup;
		index = bonusIndex;
	}

	private final String index;
	final CardRevealGroup outer;
	@Override
	public final void onExpire() {
		this.outer.cardImage.setDrawable(StageAnimations.newDrawable(outer.atlas.findRegion(outer.regionNames[Integer.parseInt(index)])));
		this.outer.cardImage.addAction(Actions.scaleTo(1, 1, .1f));
		new RewardPopup(outer.stage, outer.regionTypes[Integer.parseInt(index)], (byte) 0);
		
		outer.scheduler.add(new RevealFinishAction(CardShowAction.this));
		super.onExpire();
	}

}
