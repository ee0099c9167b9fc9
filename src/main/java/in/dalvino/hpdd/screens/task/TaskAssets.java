/*
 * Loads the task screen's texture atlas lazily through a singleton that owns its own AssetManager,
 * and exposes the atlas regions as public fields. Callers poll update once per frame. The first
 * call queues the atlas, each call advances loading, and once the atlas is present its regions are
 * looked up by name and loaded becomes true, after which update returns immediately. dispose
 * releases the atlas and manager and clears the singleton, so the next getInstance starts over
 * with a fresh manager.
 */
package in.dalvino.hpdd.screens.task;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Disposable;

public final class TaskAssets
  implements Disposable
{
  /**
   * Virtual 800x480 size used for the task Stage and for centring the loading label.
   */
  public static float designWidth = 800.0F;
  public static float designHeight = 480.0F;

  private static TaskAssets instance;
  private AssetManager assetManager;
  public TextureRegion backDownButton;
  public TextureRegion backUpButton;
  public TextureRegion getDownButton;
  public TextureRegion getUpButton;
  public TextureRegion arrowRegion;
  public TextureRegion taskBgRegion;
  public TextureRegion canGetBgRegion;
  public TextureRegion completedBgRegion;
  public TextureRegion hotRegion;
  public TextureRegion iconCanGetRegion;
  public TextureRegion iconCompletedRegion;
  public TextureRegion iconUnCompletedRegion;
  public TextureRegion moneyRegion;
  public TextureRegion numberRegion;
  public TextureRegion progressRegion;
  public TextureRegion progressBgRegion;
  public TextureRegion sealRegion;
  public TextureRegion tabBgRegion;
  public TextureRegion unCompleteBgRegion;
  public TextureRegion tabCompletedDownRegion;
  public TextureRegion tabCompletedUpRegion;
  public TextureRegion tabGrownDownRegion;
  public TextureRegion tabGrownUpRegion;
  /**
   * loadStarted keeps the atlas from being queued twice. loaded caches success so later update
   * calls skip the manager entirely.
   */
  private boolean loadStarted = false;
  private TextureAtlas atlas;
  private boolean loaded = false;
  public TextureRegion scrollBarRegion;

  /**
   * Synchronized so that concurrent first calls share one instance; each new instance gets a fresh
   * AssetManager right after construction.
   */
  public static synchronized TaskAssets getInstance()
  {
    if (instance == null)
    {
      instance = new TaskAssets();
      instance.assetManager = new AssetManager();
    }
    return instance;
  }

  public final boolean update()
  {
    if (loaded) {
      return loaded;
    }
    if (!this.loadStarted)
    {
      assetManager.load("data/task/task.pack", TextureAtlas.class);
      loaded = false;
      this.loadStarted = true;
    }

    // AssetManager.update returns true only when its whole queue is finished, so regions are
    // looked up on the frame loading completes.
    boolean update = assetManager.update();

    if (update)
    {
      boolean contain = this.assetManager.isLoaded("data/task/task.pack", TextureAtlas.class);

      // If the queue finished without the atlas, false is returned and the next call asks the
      // manager again.
      if(!contain)
      {
        return loaded;
      }
      else
      {
        atlas = this.assetManager.get("data/task/task.pack", TextureAtlas.class);

        // findRegion returns null for an unknown name, so a missing region leaves its field null
        // without stopping the load.
        this.backDownButton = atlas.findRegion("iBtnTaskBackDown");
        this.backUpButton = atlas.findRegion("iBtnTaskBackUp");
        this.getDownButton = atlas.findRegion("iBtnTaskGetDown");
        this.getUpButton = atlas.findRegion("iBtnTaskGetUp");
        this.arrowRegion = atlas.findRegion("imgTaskArrow");
        this.taskBgRegion = atlas.findRegion("imgTaskBg");
        this.canGetBgRegion = atlas.findRegion("imgTaskCanGetBg");
        this.completedBgRegion = atlas.findRegion("imgTaskCompletedBg");
        this.hotRegion = atlas.findRegion("imgTaskHot");
        this.iconCanGetRegion = atlas.findRegion("imgTaskIconCanGet");
        this.iconCompletedRegion = atlas.findRegion("imgTaskIconCompleted");
        this.iconUnCompletedRegion = atlas.findRegion("imgTaskIconUnCompleted");
        this.moneyRegion = atlas.findRegion("imgTaskMoney");
        this.numberRegion = atlas.findRegion("imgTaskNumber");
        this.progressRegion = atlas.findRegion("imgTaskProgress");
        this.progressBgRegion = atlas.findRegion("imgTaskProgressBg");
        this.sealRegion = atlas.findRegion("imgTaskSeal");
        this.tabBgRegion = atlas.findRegion("imgTaskTabBg");
        this.unCompleteBgRegion = atlas.findRegion("imgTaskUnCompleteBg");
        this.tabCompletedDownRegion = atlas.findRegion("tabHostTaskCompletedDown");
        this.tabCompletedUpRegion = atlas.findRegion("tabHostTaskCompletedUp");
        this.tabGrownDownRegion = atlas.findRegion("tabHostTaskGrownDown");
        this.tabGrownUpRegion = atlas.findRegion("tabHostTaskGrownUp");
        this.scrollBarRegion = this.atlas.findRegion("imgScrollBar");

        loaded = true;
      }
    }



    return loaded;
  }

  public final void dispose()
  {
    // Expects update to have returned true first, since atlas is only assigned at that point.
    this.atlas.dispose();
    this.assetManager.unload("data/task/task.pack");
    this.loadStarted = false;
    this.loaded = false;
    this.assetManager.dispose();
    // After this, getInstance builds a new object; any reference still held to this one keeps a
    // disposed manager.
    instance = null;
    System.gc();
  }
}
