/*
 * Records a "ranking" analytics event when a touch is released, then replaces the current screen
 * with a RankingScreen for the player.
 */
package in.dalvino.hpdd.screen2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.umeng.analytics.MobclickAgent;

import in.dalvino.hpdd.GameApp;
import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.screens.ranking.RankingScreen;

final class RankingListener extends ClickListener {
	final GameCenterScreen owner;

	RankingListener(final GameCenterScreen screen) {
		owner = screen;
	}

	@Override
	public final void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button) {
		MobclickAgent.onEvent(owner.game.activity, "ranking");
		// Level and total are passed as decimal strings: level 5 and total 1200 become "5" and
		// "1200".
		owner.game.setScreen(new RankingScreen(GameAssets.player.getTag(), new StringBuilder().append(GameAssets.player.getLevel()).toString(), new StringBuilder().append(GameAssets.player.getTotal()).toString(), owner.game));
		super.touchUp(event, x, y, pointer, button);
	}
}
