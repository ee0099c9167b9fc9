/*
 * Closes a RoundResultPanel when a click lands outside a small square near the top-right corner.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import in.dalvino.hpdd.GameApp;

/**
 * The owner is kept in panel, and the instance that gets removed and disposed is kept in
 * resultPanel; RoundResultPanel passes itself as both.
 */
final class ResultDismissListener extends ClickListener {
	final RoundResultPanel panel;
	private final RoundResultPanel resultPanel;
	private final GameApp game;

	ResultDismissListener(RoundResultPanel ownerPanel,
			RoundResultPanel targetPanel,
			GameApp gameApp) {
		this.panel = ownerPanel;
		this.resultPanel = targetPanel;
		this.game = gameApp;
	}

	public final void clicked(InputEvent event, float x,
			float y) {
		// clicks inside the share dialog area do not close the panel
		if ((x < 650.0F) || (x >= 721.0F)
				|| (y < 380.0F) || (y >= 451.0F)) {
			this.resultPanel.remove();
			this.resultPanel.dispose();
			game.socket.emit("[44]");
		}
		super.clicked(event, x, y);
	}
}
