/*
 * Handles the challenge button on ResultPanel. If the player's coins are below
 * RoomConfig(4).targetScore, it shows the recharge prompt. Otherwise it shows the loading panel,
 * sets session.status to 4 and emits two socket messages that both carry 4.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.f.RoomConfig;

final class ChallengeBattleClickListener extends ClickListener{
	final ResultPanel owner;
	
	ChallengeBattleClickListener(ResultPanel owner) {
		this.owner = owner;
	}

	public final void touchUp(InputEvent event, float x, float y, int i, int j) {
		if (new RoomConfig(4).targetScore > GameAssets.player.getCoins()) {
			owner.menuPanel.showMessage("您的金币不足,是否立即充值?体验更刺激的竞技?", 2);
			super.touchUp(event, x, y, i, j);
		} else {
			owner.loadingPanel.setMessage("报名挑战赛中...");
			owner.loadingPanel.show();
			owner.session.status  = 4;
			owner.session.socket.emit("[35,4]");
			owner.session.socket.emit("[1,4]");
			super.touchUp(event, x, y, i, j);
		}
	}
}
