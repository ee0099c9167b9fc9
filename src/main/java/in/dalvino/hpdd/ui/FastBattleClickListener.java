/*
 * Handles the fast-match button on ResultPanel, like the challenge listener but with room type 5.
 * Too few coins for RoomConfig(5).targetScore shows the recharge prompt. Otherwise the loading
 * panel appears, session.status becomes 5 and two messages carrying 5 are emitted.
 */
package in.dalvino.hpdd.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.f.RoomConfig;

final class FastBattleClickListener extends ClickListener {
	final ResultPanel owner;
	
	FastBattleClickListener(ResultPanel owner) {
		this.owner = owner;
	}

	public final void touchUp(InputEvent event, float x, float y, int i, int j) {
		if (new RoomConfig(5).targetScore > GameAssets.player.getCoins()) {
			owner.menuPanel.showMessage("您的金币不足,是否立即充值?体验更刺激的竞技?", 2);
			super.touchUp(event, x, y, i, j);
		} else {
			owner.loadingPanel.setMessage("报名速战赛中...");
			owner.loadingPanel.show();
			owner.session.status  = 5;
			owner.session.socket.emit("[35,5]");
			owner.session.socket.emit("[1,5]");
			super.touchUp(event, x, y, i, j);
		}
	}
}
