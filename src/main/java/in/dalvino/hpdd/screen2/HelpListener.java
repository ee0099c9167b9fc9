/*
 * On touch down, records a "help" analytics event, builds a new help screen, adds it to the game
 * center stage and raises it above the other actors. It also sets busy, so BackKeyListener removes
 * this screen on the next back key release.
 */
package in.dalvino.hpdd.screen2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.umeng.analytics.MobclickAgent;

import in.dalvino.hpdd.GameApp;
import in.dalvino.hpdd.ui.HelpScreen;

final class HelpListener extends ClickListener {
    final GameCenterScreen screen;

    HelpListener(GameCenterScreen screen) {
        this.screen = screen;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer,
                                   int button) {
        MobclickAgent.onEvent(this.screen.game.activity, "help");
        this.screen.helpScreen = new HelpScreen(this.screen.game);
        this.screen.stage.addActor(this.screen.helpScreen);
        this.screen.helpScreen.toFront();
        this.screen.busy = true;
        return super.touchDown(event, x, y, pointer, button);
    }
}
