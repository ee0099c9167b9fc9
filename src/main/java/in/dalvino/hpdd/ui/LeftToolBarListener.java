/*
 * Click listener on the whole left toolbar group. While collapsed it only passes the click on.
 * While expanded it maps the click's local coordinates to one of three menu areas, runs that
 * area's action and collapses the bar.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class LeftToolBarListener extends ClickListener {
	final LeftToolBar owner;

	LeftToolBarListener(LeftToolBar owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if (!owner.badgesShown) {
			super.clicked(event, x, y);
		} else {
			// Areas are tested in order, so overlaps go to the first match; e.g. (70, 100) lies in
			// both the second and third areas and requests the ranking. A click outside all three
			// areas still reaches super.clicked.
			if (x > 80 && x <= 140 && y > 0 && y < 70) {
				Gdx.app.log("ToolBarRight", "牌形");
				owner.cardIcon.clearActions();
				owner.cardIcon.addAction(Actions.moveTo(0, -10, 0.2f));
				owner.collapse();
			} else if (x > 65 && x <= 140 && y >= 70 && y < 145) {
				Gdx.app.log("ToolBarRight", "用户信息");
				owner.requestRanking();
				owner.collapse();
			} else if (x >= -10 && x < 80 && y > 90 && y < 170) {
				Gdx.app.log("ToolBarRight", "聊天");
				// Opening chat removes the unread badge from the group and from badges.
				if (owner.newBadge != null) {
					owner.newBadge.remove();
					owner.badges.remove(owner.newBadge);
					owner.newBadge = null;
				}
				owner.chatPanel.addAction(Actions.moveTo(0, 0, 0.2f));
				owner.chatPanel.toFront();
				owner.collapse();
			}
			super.clicked(event, x, y);
		}
	}
}
