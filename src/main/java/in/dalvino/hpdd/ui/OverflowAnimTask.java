/*
 * Adds one to LevelWidget.greatGross when it expires, after CarryAnimTask queues it on a gross
 * rollover. It then sets the crowRegion icon and pops the label and icon in. Nothing caps
 * greatGross here, so it can pass 11.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.util.TimedEntry;

final class OverflowAnimTask extends TimedEntry{
	
	final LevelWidget owner;
	
	OverflowAnimTask(LevelWidget levelwidget)
	{
		super(0.3F);
		owner = levelwidget;
	}

	@Override
	public final void onExpire()
	{
		owner.greatGross++;
		owner.greatGrossLabel.clearActions();
		owner.greatGrossLabel.addAction(Actions.scaleTo(0.0F, 0.0F));
		owner.greatGrossLabel.addAction(Actions.delay(0.3F, Actions.sequence(Actions.scaleTo(5F, 5F, 0.3F), Actions.scaleTo(1.0F, 1.0F, 0.2F))));
		owner.greatGrossLabel.setText((new StringBuilder()).append(owner.greatGross).toString());
		owner.greatGrossIcon.clearActions();
		owner.greatGrossIcon.setDrawable(new TextureRegionDrawable(GameAssets.crowRegion));
		owner.greatGrossIcon.addAction(Actions.scaleTo(0.0F, 0.0F));
		// The icon pops to 3x rather than the 5x used for the other counters.
		owner.greatGrossIcon.addAction(Actions.delay(0.3F, Actions.sequence(Actions.scaleTo(3F, 3F, 0.3F), Actions.scaleTo(1.0F, 1.0F, 0.2F))));
		super.onExpire();
	}
}
