/*
 * Shows a player level as base-12 counters: stars for units, moonRegion for twelves, sunRegion for
 * 144s and crowRegion for 1728s, each with a count label, plus an "Lv:" label. The constructor
 * splits the level into these digits and lays out the actors. setLevel lights stars one by one
 * with staggered pops and carries into dozens. A dozens overflow queues a CarryAnimTask on
 * actionQueue, which act() advances each frame, so those carries only show while the widget is
 * acted.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.util.GameUtils;
import in.dalvino.hpdd.util.TimedEntryList;

//等级显示组件
public final class LevelWidget extends Group implements Disposable{
	
	Stage stage;
	/*当前等级*/
	int level;
	/*当前等级图标位数*/
	int filledSlots;
	
	/**
	 * Base-12 digits of level: greatGross counts 1728s, gross 144s, dozens 12s, and units the
	 * remainder from 0 to 11.
	 */
	int greatGross;
	int gross;
	int dozens;
	int units;
	/*这里是统一管理的图标和字体*/
	AssetHolderGroup assets;
	
	/**
	 * Eleven star slots, built only when reached is true; slot n sits at x = 80 + 20n.
	 */
	Image[] levels = new Image[11];
	
	TimedEntryList actionQueue;
	BitmapFont font;
	Label levelLabel;
	Image greatGrossIcon;
	Label greatGrossLabel;
	Image grossIcon;
	Label grossLabel;
	Image dozenIcon;
	Label dozenLabel;
	Image unitsIcon;
	Label unitsLabel;
	
	public LevelWidget(int level,boolean reached,Stage stage)
	{
		// Every counter starts at 0 because the split below assigns only the digits a level needs;
		// level 5 sets only units.
		this.level = 0;
		this.filledSlots = 0;
		greatGross = 0;
		gross = 0;
		dozens = 0;
		units = 0;
		this.stage = stage;
		this.actionQueue = new TimedEntryList();
		this.font = GameAssets.createBitmapFont("0123456789Lv:", 15);
		GameUtils.taskStore.put("level", level);
		clear();
		
		this.level = level;
		
		GameUtils.taskStore.put("level", level);
		
		/*把升到多少级的图标分类计算下*/
		if(level < 12)
			units = level;
		else if(level < 144)
		{
			units = level % 12;
			dozens = level / 12;
		} else if(level < 1728)
		{
			gross = level / 144;
			int j = level % 144;
			if(j < 12)
				units = j;
			else
			{
				units = j % 12;
				dozens = j / 12;
			}
		}
		
		else
		{
			// Example: 2000 gives greatGross 1, remainder 272 gives gross 1, then 128 gives dozens
			// 10 and units 8.
			greatGross = level / 1728;
			int k = level % 1728;
			if(k < 12)
				units = k;
			else if(k < 144)
			{
				dozens = k /12;
				units = k % 12;
			}
			else
			{
				gross = k / 144;
				int l = k % 144;
				if(l < 12)
					units = l;
				else
				{
					units = l % 12;
					dozens = l / 12;
				}
			}
		}
		
		//最终达到这个级别的字符画到label上
		Label.LabelStyle labelstyle = new Label.LabelStyle(font, Color.YELLOW);
		levelLabel = new Label((new StringBuilder("Lv:")).append(level).toString(),labelstyle);
		// A zero count still gets a "0" label and the GRegion variant of its icon; only a positive
		// count uses the plain region.
		if(greatGross > 0)
		{
			greatGrossIcon = new Image(GameAssets.crowRegion);
			greatGrossLabel = new Label((new StringBuilder()).append(greatGross).toString(), labelstyle);
			greatGrossLabel.setPosition(13F, -5F);
		} else
		{
			greatGrossLabel = new Label("0", labelstyle);
			greatGrossLabel.setPosition(13F, -5F);
			greatGrossIcon = new Image(GameAssets.crowGRegion);
		}
		
		if(gross > 0)
		{
			grossIcon = new Image(GameAssets.sunRegion);
			grossIcon.setPosition(25F, 0.0F);
			grossLabel = new Label((new StringBuilder()).append(gross).toString(), labelstyle);
			grossLabel.setPosition(37F, -5F);
		} else
		{
			grossLabel = new Label("0", labelstyle);
			grossLabel.setPosition(37F, -5F);
			grossIcon = new Image(GameAssets.sunGRegion);
			grossIcon.setPosition(25F, 0.0F);
		}
		
		/*达到12级显示月亮 达到144级显示太阳*/
		if(dozens > 0)
		{
			dozenIcon = new Image(GameAssets.moonRegion);
			dozenIcon.setPosition(55F, 0.0F);
			dozenLabel = new Label((new StringBuilder()).append(dozens).toString(), labelstyle);
			dozenLabel.setPosition(67F, -5F);
		} else
		{
			dozenLabel = new Label("0", labelstyle);
			dozenLabel.setPosition(67F, -5F);
			dozenIcon = new Image(GameAssets.moonGRegion);
			dozenIcon.setPosition(55F, 0.0F);
		}
		
		if(reached)
		{
			// Every slot starts as starGRegion, and its centred origin makes the later 5x pop
			// scale around the star's middle.
			for(int i1 = 0; i1 < levels.length; i1++)
			{
				levels[i1] = new Image(GameAssets.starGRegion);
				levels[i1].setPosition(i1 * 20 + 80, 0.0F);
				addActor(levels[i1]);
				levels[i1].setOrigin(levels[i1].getWidth() / 2.0F, levels[i1].getHeight() / 2.0F);
			}

			levelLabel.setPosition(300F, -5F);
			fillStars(units);
		}
		
		else
		{
			// Without reached there are no star slots, only one units icon, which gets a count
			// label when units is positive.
			if(units > 0)
			{
				unitsIcon = new Image(GameAssets.gameCenterStarRegion);
				unitsIcon.setPosition(80F, 0.0F);
				unitsLabel = new Label((new StringBuilder()).append(units).toString(), labelstyle);
				unitsLabel.setPosition(93F, -5F);
				addActor(unitsLabel);
			} else
			{
				unitsIcon = new Image(GameAssets.starGRegion);
				unitsIcon.setPosition(80F, 0.0F);
			}
			addActor(unitsIcon);
			levelLabel.setPosition(108F, -5F);
		}
		
		addActor(levelLabel);
		addActor(greatGrossIcon);
		addActor(grossIcon);
		addActor(dozenIcon);
		addActor(greatGrossLabel);
		addActor(grossLabel);
		addActor(dozenLabel);
	}
	
	/**
	 * Lights slots 0 to filled-1 and leaves filledSlots at filled. filled is units, at most 11, so
	 * it fits the eleven slots; 0 leaves filledSlots unchanged.
	 */
	private void fillStars(int filled)
	{
		for(int i = 0; i < filled; i++)
		{
			levels[i].setDrawable(new TextureRegionDrawable(GameAssets.gameCenterStarRegion));
			filledSlots = i + 1;
		}
	}

	/**
	 * Lights one star per level gained. Step i uses position filledSlots + i with the old
	 * filledSlots, which changes only on the last step, and its pop starts after i * 0.3 s. A zero
	 * or negative difference only updates the label and level.
	 */
	public final void setLevel(int level)
	{
		int plus = level - this.level;
		levelLabel.setText((new StringBuilder("Lv:")).append(level).toString());
		for(int i = 0; i < plus; i++)
		{
			//星位已满：第12颗时进位到月亮，其后从头重新点亮星位
			if(filledSlots + i >= levels.length)
			{
				// Example: filledSlots 10 and plus 2 light slot 10 at i 0. At i 1, position 11
				// carries, resets every star and leaves filledSlots at 0. Position 12 would wrap
				// to slot 0.
				if((filledSlots + i) % 12 == levels.length)
				{
					dozens++;
					// A twelfth dozen resets dozens to 0 and leaves the gross increment to
					// CarryAnimTask, 0.3 s later.
					if(dozens != 12)
					{
						if(assets != null)
						{
							assets.remove();
							assets.dispose();
						}
					} else
					{
						if(assets != null)
						{
							assets.remove();
							assets.dispose();
						}
						dozens = 0;
						actionQueue.add(new CarryAnimTask(this));
					}
					// Scale to 0 now, wait 0.3 s, grow to 5x over 0.3 s and settle to 1x over 0.2
					// s, so the new text stays hidden until it pops.
					dozenLabel.clearActions();
					dozenLabel.addAction(Actions.scaleTo(0.0F, 0.0F));
					dozenLabel.addAction(Actions.delay(0.3F, Actions.sequence(Actions.scaleTo(5F, 5F, 0.3F), Actions.scaleTo(1.0F, 1.0F, 0.2F))));
					dozenLabel.setText((new StringBuilder()).append(dozens).toString());
					dozenIcon.clearActions();
					dozenIcon.setDrawable(new TextureRegionDrawable(GameAssets.moonRegion));
					dozenIcon.addAction(Actions.scaleTo(0.0F, 0.0F));
					dozenIcon.addAction(Actions.delay(0.3F, Actions.sequence(Actions.scaleTo(5F, 5F, 0.3F), Actions.scaleTo(1.0F, 1.0F, 0.2F))));

					for(int i1 = 0; i1 < levels.length; i1++)
					{
						levels[i1].clearActions();
						levels[i1].setDrawable(new TextureRegionDrawable(GameAssets.starGRegion));
					}
				} else
				{
					levels[(filledSlots + i) % 12].clearActions();
					levels[(filledSlots + i) % 12].setDrawable(new TextureRegionDrawable(GameAssets.gameCenterStarRegion));
					levels[(filledSlots + i) % 12].addAction(Actions.scaleTo(0.0F, 0.0F));
					levels[(filledSlots + i) % 12].addAction(Actions.delay((float)i * 0.3F, Actions.sequence(Actions.scaleTo(5F, 5F, 0.3F), Actions.scaleTo(1.0F, 1.0F, 0.2F))));
				}
				// After a carry, the slot count restarts. For example, filledSlots=10 and plus=3
				// gives (10+2+1)%12=1.
				if(i == plus - 1)
					filledSlots = ((filledSlots + i) + 1) % 12;
			}
			else
			{
				levels[filledSlots + i].clearActions();
				levels[filledSlots + i].setDrawable(new TextureRegionDrawable(GameAssets.gameCenterStarRegion));
				levels[filledSlots + i].addAction(Actions.scaleTo(0.0F, 0.0F));
				levels[filledSlots + i].addAction(Actions.delay((float)i * 0.3F, Actions.sequence(Actions.scaleTo(5F, 5F, 0.3F), Actions.scaleTo(1.0F, 1.0F, 0.2F))));
				if(i == plus - 1)
					filledSlots = (filledSlots + i) + 1;
			}
		}

		this.level = level;
	}

	/*如果有时间跨度的动画  会走这里*/
	public final void act(float delta) {
		// The queue is updated before super.act, so actions that expiring tasks add to child
		// actors run in this same frame.
		actionQueue.update(delta);
		super.act(delta);
	}

	public final void dispose() {
		font.dispose();
		if(assets != null)
		{
			assets.remove();
			assets.dispose();
		}
	}

}
