/*
 * Carries a full row of dozens into LevelWidget.gross. LevelWidget.setLevel queues it on
 * actionQueue. When it expires it adds one to gross and chains an OverflowAnimTask at twelve. It
 * also frees any held assets and replays the pop-in on the gross label and sunRegion icon.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.util.TimedEntry;

final class CarryAnimTask extends TimedEntry{
	
	final LevelWidget owner;
	
	CarryAnimTask(LevelWidget levelwidget)
	{
		super(0.3F);
		owner = levelwidget;
	}

	@Override
	public final void onExpire()
	{
		owner.gross++;
		// Reaching 12 rolls over: gross goes back to 0, and the next task adds one to greatGross.
		if(owner.gross == 12)
		{
			owner.gross = 0;
			owner.actionQueue.add(new OverflowAnimTask(owner));
		}
		if(owner.assets != null)
		{
			owner.assets.remove();
			owner.assets.dispose();
		}
		owner.grossLabel.clearActions();
		owner.grossLabel.addAction(Actions.scaleTo(0.0F, 0.0F));
		owner.grossLabel.addAction(Actions.delay(0.3F, Actions.sequence(Actions.scaleTo(5F, 5F, 0.3F), Actions.scaleTo(1.0F, 1.0F, 0.2F))));
		owner.grossLabel.setText((new StringBuilder()).append(owner.gross).toString());
		owner.grossIcon.clearActions();
		owner.grossIcon.setDrawable(new TextureRegionDrawable(GameAssets.sunRegion));
		owner.grossIcon.addAction(Actions.scaleTo(0.0F, 0.0F));
		owner.grossIcon.addAction(Actions.delay(0.3F, Actions.sequence(Actions.scaleTo(5F, 5F, 0.3F), Actions.scaleTo(1.0F, 1.0F, 0.2F))));
		super.onExpire();
	}
}
