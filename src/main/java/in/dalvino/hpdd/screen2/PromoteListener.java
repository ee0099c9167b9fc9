/*
 * On touch down, records a "tuiguang" analytics event and replaces any spread screen already on
 * the game center stage with a new one built for the player's tag.
 */
package in.dalvino.hpdd.screen2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.umeng.analytics.MobclickAgent;

import in.dalvino.hpdd.GameApp;
import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.ui.SpreadScreen;

final class PromoteListener extends ClickListener {
    final GameCenterScreen screen;

    PromoteListener(GameCenterScreen screen) {
        this.screen = screen;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer,
                                   int button) {
        MobclickAgent.onEvent(this.screen.game.activity, "tuiguang");
        // The old screen is removed from the stage and disposed before the field is overwritten,
        // so repeated taps leave only one spread screen on the stage.
        if (this.screen.spreadScreen != null) {
            this.screen.spreadScreen.remove();
            this.screen.spreadScreen.dispose();
        }
        this.screen.spreadScreen = new SpreadScreen(this.screen.game, GameAssets.player.getTag());
        this.screen.stage.addActor(this.screen.spreadScreen);
        return super.touchDown(event, x, y, pointer, button);
    }
}
