/*
 * Serves as the task screen's fallback input handler, placed after the stage in its multiplexer.
 * It reacts only to the release of key code 4, switching to the game's return screen and disposing
 * the task screen.
 */
package in.dalvino.hpdd.screens.task;

import com.badlogic.gdx.InputProcessor;

final class TaskInputProcessor
  implements InputProcessor
{
  final TaskScreen owner;

  TaskInputProcessor(TaskScreen screen)
  {
    this.owner = screen;
  }

  public final boolean keyDown(int keycode) {
    return false;
  }

  public final boolean keyTyped(char character) {
    return false;
  }

  public final boolean keyUp(int keycode) {
    // 4 is the Android back key
    if (keycode == 4) {
      this.owner.game.setScreen(this.owner.game.returnScreen);
      this.owner.dispose();
    }
    // Returns false even after handling, so later processors still see the event. Every callback
    // here consumes nothing.
    return false;
  }

  public final boolean mouseMoved(int screenX, int screenY)
  {
    return false;
  }

  public final boolean scrolled(int amount)
  {
    return false;
  }

  public final boolean touchDown(int screenX, int screenY, int pointer, int button)
  {
    return false;
  }

  public final boolean touchDragged(int screenX, int screenY, int pointer)
  {
    return false;
  }

  public final boolean touchUp(int screenX, int screenY, int pointer, int button)
  {
    return false;
  }
}
