/*
 * Opens the notice page from UrlConfig in the game's web view when a touch that began on the actor
 * is released, even outside it. ClickListener then finishes its own touch handling.
 */
package in.dalvino.hpdd.screens.ranking;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import in.dalvino.hpdd.util.UrlConfig;

final class TouchUpListener extends ClickListener
{
    final RankingScreen owner;

    TouchUpListener(RankingScreen  screen)
    {
        super();
        this.owner = screen;
    }

  public final void touchUp(InputEvent event, float x, float y, int pointer, int button)
    {
      owner.game.openWebView(UrlConfig.noticeUrl);
      super.touchUp(event, x, y, pointer, button);
    }
}
