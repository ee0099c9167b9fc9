/*
 * On release, records a "quickstart" event, shows the loading overlay and sends a join request [1,
 * room] with the room chosen from the player's coin total. The room number is stored in
 * game.status so JoinResultAction can tell which room the reply belongs to.
 */
package in.dalvino.hpdd.screen2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.umeng.analytics.MobclickAgent;

import in.dalvino.hpdd.GameApp;
import in.dalvino.hpdd.util.GameAssets;

final class QuickStartListener extends ClickListener {
    final GameCenterScreen screen;

    QuickStartListener(GameCenterScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer,
                              int button) {
        MobclickAgent.onEvent(this.screen.game.activity, "quickstart");
        this.screen.loadingOverlay.setMessage("快速开始中...");
        this.screen.loadingOverlay.show();
        // 50000 is the threshold: a total of 49999 sends [1,1] and sets status 1, while 50000 or
        // more sends [1,2] and sets status 2.
        if (GameAssets.player.getTotal() < 50000) {
            this.screen.game.socket.emit("[1,1]");
            this.screen.game.status = 1;
        } else if (GameAssets.player.getTotal() >= 50000) {
            this.screen.game.socket.emit("[1,2]");
            this.screen.game.status = 2;
        } else {
            this.screen.game.socket.emit("[1,3]");
            this.screen.game.status = 3;
        }
        super.touchUp(event, x, y, pointer, button);
    }
}
