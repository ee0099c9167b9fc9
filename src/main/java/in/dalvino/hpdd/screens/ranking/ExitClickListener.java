/*
 * Returns to the game's return screen when the ranking exit control is clicked. It then disposes
 * the ranking screen and lets ClickListener finish handling the click.
 */
package in.dalvino.hpdd.screens.ranking;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ExitClickListener extends ClickListener
{
    final RankingScreen owner;

    ExitClickListener(RankingScreen  screen)
    {
        super();
        this.owner = screen;
    }

  public final void clicked(InputEvent event, float x, float y)
    {
      owner.game.setScreen(owner.game.returnScreen);
      owner.dispose();
      super.clicked(event, x, y);
    }
}
