/*
 * Click listener on the whole right toolbar. While collapsed it only passes the click on. While
 * expanded it hit-tests local coordinates for the salary area or the chest area above it, opens
 * the chosen panel and collapses the bar.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.umeng.analytics.MobclickAgent;

import in.dalvino.hpdd.util.GameUtils;
import in.dalvino.hpdd.util.StageAnimations;

final class RightToolBarListener extends ClickListener {
	final RightToolBar owner;

	RightToolBarListener(RightToolBar owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if (!owner.expanded) {
			super.clicked(event, x, y);
		} else {
			if (x >= -75 && x < -15 && y > 0 && y < 100) {
				RightToolBar.logEvent("每日工资");
				// Each click builds a new SalaryPanel from the stored loginAwardTime value and
				// keeps it in loginAward for dispose.
				owner.loginAward = new SalaryPanel(
						GameUtils.taskStore.getValue("loginAwardTime"));
				owner.stage.addActor(owner.loginAward);
				owner.collapse();
			} else if (x >= -75 && x < 60 && y >= 100 && y < 160) {
				// Opening the chest clears its award badge from the group and from badges.
				if (owner.awardBadge != null) {
					owner.awardBadge.remove();
					owner.badges.remove(owner.awardBadge);
					owner.awardBadge = null;
				}
				// Reports a "chest" event to Umeng analytics.
				MobclickAgent.onEvent(owner.game.activity, "chest");
				// Restarts the panel from chestCount + 1; e.g. after the countdown ends,
				// chestCount 0 gives 1.
				owner.chestPanel.startCountdown(owner.chestCount + 1);
				StageAnimations.moveToOrigin(owner.chestPanel);
				RightToolBar.logEvent("在线奖励");
				owner.collapse();
			}
			super.clicked(event, x, y);
		}
	}
}
