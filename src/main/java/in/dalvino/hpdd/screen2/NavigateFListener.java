/*
 * On click, opens UrlConfig.huopingUrl in the game's web view, then lets ClickListener complete
 * its own click handling.
 */
package in.dalvino.hpdd.screen2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import in.dalvino.hpdd.util.UrlConfig;

final class NavigateFListener extends ClickListener {
    final GameCenterScreen screen;

    NavigateFListener(GameCenterScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        this.screen.game.openWebView(UrlConfig.huopingUrl);
        super.clicked(event, x, y);
    }
}
