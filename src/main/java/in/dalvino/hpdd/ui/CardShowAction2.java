/*
 * Second half of the card flip, run 0.2 s after CardHideAction to match its squeeze: it swaps in
 * the atlas's "score" face and widens the card back to full scale.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import in.dalvino.hpdd.util.TimedEntry;

final class CardShowAction2 extends TimedEntry {
	final CardHideAction owner;

	CardShowAction2(CardHideAction action) {
        super(0.2f);
        this.owner = action;
    }

    @Override
	public final void onExpire() {
        owner.owner.cardBacks[owner.owner.level].setDrawable(new TextureRegionDrawable(owner.owner.atlas.findRegion("score")));
        owner.owner.cardBacks[owner.owner.level].addAction(Actions.scaleTo(1.0f, 1.0f, 0.2f));
        super.onExpire();
    }
}
