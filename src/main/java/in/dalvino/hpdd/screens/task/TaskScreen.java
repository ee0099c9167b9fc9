/*
 * Shows the user's tasks and point balance. render draws the stage, then runs pendingAction, a
 * ShowTasksRunnable that builds the UI once assets and server data are ready and clears the field
 * when done, then sleeps out the rest of the frame. The static flags ready, requested and state
 * are shared across instances; dispose resets ready and requested but not state, and releases the
 * stage, font, task source and shared TaskAssets. show sends input to the stage first, then to
 * TaskInputProcessor.
 */
package in.dalvino.hpdd.screens.task;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import in.dalvino.hpdd.GameApp;
import in.dalvino.hpdd.ui.RewardPopup;
import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.g.c.c.TabHost;
import in.dalvino.hpdd.g.c.c.TabPage;
import in.dalvino.hpdd.g.c.d.PrefTaskStore;
import in.dalvino.hpdd.g.c.d.TaskStore;

public final class TaskScreen
  implements Screen
{
  public static boolean ready = false;
  public static boolean requested = false;
  public static TaskState state = TaskState.wait;
  Image bgImage;
  Image moneyImage;
  TaskManager taskSource;
  ImageButton backButton;
  Label countLabel;
  BitmapFont font;
  Group loadingGroup;
  Label loadingLabel;
  TabHost taskPanel;
  TabPage grownTab;
  TabPage completedTab;
  String userName = "";
  Runnable pendingAction = new ShowTasksRunnable(this);
  InputProcessor inputHandler = new TaskInputProcessor(this);
  Stage stage = new Stage(TaskAssets.designWidth, TaskAssets.designHeight, false);
  TaskAssets assets = TaskAssets.getInstance();
  TaskStore dataService;
  int points;
  GameApp game;

  public TaskScreen(String userName, int points, GameApp game)
  {
    this.dataService = new PrefTaskStore(userName);
    this.userName = userName;
    this.points = points;
    this.game = game;
  }

  /**
   * Only valid after ShowTasksRunnable has created countLabel.
   */
  final void refreshPoints()
  {
    this.countLabel.setText(String.valueOf(this.points));
  }

  public final void showTaskDialog(int reward)
  {
    new RewardPopup(this.stage, reward, (byte)0);
  }

  public final void dispose() {
    if (this.taskSource != null) {
      this.taskSource.dispose();
    }
    this.assets.dispose();
    this.stage.clear();
    this.stage.dispose();
    // font is created by ShowTasksRunnable only after assets load, so it is still null if the
    // screen is disposed earlier.
    this.font.dispose();
    requested = false;
    ready = false;
  }

  public final void hide() {
  }

  public final void pause() {
  }

  public final void render(float delta)
  {
    long currentTime = System.currentTimeMillis();
    Gdx.gl.glClearColor(1.0F, 1.0F, 1.0F, 1.0F);
    Gdx.gl.glClear(16384);
    this.stage.act(delta);
    this.stage.draw();

    if(this.pendingAction!=null)
    this.pendingAction.run();

    long timeconsuming = System.currentTimeMillis() - currentTime;

    // cap the frame rate by sleeping away the rest of the frame
    if (timeconsuming < 1000L / GameAssets.roundSeconds)
      try
      {
        Thread.sleep(1000L / GameAssets.roundSeconds - timeconsuming);
      }
      catch (Exception exception)
      {
        exception.printStackTrace();
      }
  }

  public final void resize(int width, int height) {
  }

  public final void resume() {
  }

  public final void show() {
    InputMultiplexer multiplexer = new InputMultiplexer();
    multiplexer.addProcessor(this.stage);
    multiplexer.addProcessor(this.inputHandler);
    Gdx.input.setInputProcessor(multiplexer);
    // Catching the back key stops the platform from handling it, so TaskInputProcessor receives it
    // instead.
    Gdx.input.setCatchBackKey(true);
  }
}
