/*
 * Click handler for the level tab. On release it returns the shared list to the scroll pane, shows
 * the level rows over the coin rows and resets the header text, without sending a new request.
 */
package in.dalvino.hpdd.screens.ranking;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class LevelTabListener extends ClickListener {
	final RankingScreen screen;

	LevelTabListener(RankingScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		this.screen.scrollPane.setWidget(this.screen.listGroup);
		this.screen.listGroup.setVisible(true);
		this.screen.listGroup.toFront();
		// The pressed level icon goes up first, so the other two tab images raised after it cover
		// their own pressed icons.
		this.screen.levelTabIcon.toFront();
		this.screen.coinTabButton.toFront();
		this.screen.prizeTabButton.toFront();
		this.screen.levelRowGroup.setVisible(true);
		this.screen.levelRowGroup.toFront();
		this.screen.coinRowGroup.setVisible(false);
		this.screen.coinRowGroup.toBack();
		this.screen.levelHeader.setText("等级");
		super.touchUp(event, x, y, pointer, button);
	}
}
