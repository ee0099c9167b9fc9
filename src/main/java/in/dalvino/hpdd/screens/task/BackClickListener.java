/*
 * Acts as the task screen's back control. On click it switches the game to its return screen,
 * disposes the task screen, then lets ClickListener finish handling the click.
 */
package in.dalvino.hpdd.screens.task;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class BackClickListener extends ClickListener
{
    final TaskScreen owner;

    BackClickListener(TaskScreen  screen)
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
