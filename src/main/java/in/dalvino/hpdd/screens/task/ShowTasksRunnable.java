/*
 * Drives the task screen's loading, called by render each frame while pendingAction refers to it.
 * Once TaskAssets reports the atlas loaded, it builds the background, back button, point counter
 * and a centred waiting label, each block only once. When the static ready flag is set, a state of
 * com builds the task source, two tab pages and their TabHost, then clears pendingAction. Any
 * other state turns the waiting label into an error message.
 */
package in.dalvino.hpdd.screens.task;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.graphics.Color;

import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.g.c.c.TabHost;
import in.dalvino.hpdd.g.c.c.TabPage;

final class ShowTasksRunnable
  implements Runnable
{
  final TaskScreen owner;

  ShowTasksRunnable(TaskScreen screen)
  {
    this.owner = screen;
  }

  public final void run()
  {
    // requested is static, so the fetch is not repeated by later TaskScreen instances until
    // dispose resets it.
    if (!owner.requested) {
      owner.dataService.fetchCompleted(owner.userName);
      TaskScreen.requested = true;
    }
    // update() returns false until the atlas is loaded, so nothing below runs and this runnable
    // simply repeats next frame.
    if (owner.assets.update()) {
      if (owner.bgImage == null) {
        owner.bgImage = new Image(owner.assets.taskBgRegion);
        owner.stage.addActor(owner.bgImage);

        owner.backButton = new ImageButton(new TextureRegionDrawable(GameAssets.backUpRegion)
        , new TextureRegionDrawable(GameAssets.backDownRegion));
        owner.backButton.setPosition(685.0F, 421.0F);
        owner.stage.addActor(owner.backButton);
        owner.moneyImage = new Image(owner.assets.moneyRegion);
        owner.moneyImage.setPosition(60.0F, 433.0F);
        owner.stage.addActor(owner.moneyImage);

        // The font holds only these glyphs, so labels using it can show digits, these marks and
        // the characters of the status messages.
        owner.font = GameAssets.createBitmapFont("0123456789., 请等待从服务器获取您的任务状态信息失败联系客服xcm", 20)    ;

        owner.countLabel = new Label("2342424", new Label.LabelStyle(owner.font, new Color(1.0F, 0.984F, 0.5F, 1.0F)));
        // refreshPoints writes into countLabel, so it must follow the label's creation.
        owner.refreshPoints();
        owner.countLabel.setAlignment(8);
        owner.countLabel.setPosition(owner.moneyImage.getX() + owner.moneyImage.getWidth(), owner.moneyImage.getY());
        owner.stage.addActor(owner.countLabel);
        owner. backButton.addListener(new BackClickListener(this.owner));
      }

      // Uses owner.font, so this block must stay after the one that creates it.
      if (owner.loadingGroup == null) {
        owner.loadingGroup = new Group();
        owner.loadingLabel = new Label("请等待从服务器获取您的任务状态", new Label.LabelStyle(owner.font, Color.WHITE));
        owner.loadingGroup.addActor(owner.loadingLabel);
        owner.loadingLabel.setAlignment(1);
        owner.loadingLabel.setPosition((TaskAssets.designWidth - owner.loadingLabel.getWidth()) / 2.0F, (TaskAssets.designHeight - owner.loadingLabel.getHeight()) / 2.0F);
        owner.stage.addActor(owner.loadingGroup);
      }
      if (owner.ready) {
        if (owner.state == TaskState.com) {
          owner.loadingGroup.remove();
          // loadTasks must run before the refreshers below, which read the sorted and done task
          // lists.
          owner.taskSource = new TaskManager(owner.dataService, new TaskCallbackImpl(this));
          owner.taskSource.loadTasks();

          Group group1 = new Group();
          group1.addActor(new Image(owner.assets.tabGrownUpRegion));
          Group grownDownGroup = new Group();
          grownDownGroup.addActor(new Image(owner.assets.tabGrownDownRegion));
          Group grownContentGroup = new Group();
          owner.grownTab = new TabPage(group1, grownDownGroup, grownContentGroup, owner.assets.tabBgRegion);
          owner.grownTab.scrollX = 25.0F;
          owner.grownTab.scrollY = 0.0F;

          Runnable grownRefresher = new LeftTabRefresher(this.owner);
          // Filled once now and also registered as the page's activate action.
          grownRefresher.run();

          owner.grownTab.setOnActivate(grownRefresher);

          Group completedUpGroup = new Group();
          Group completedDownGroup = new Group();
          Group completedContentGroup = new Group();
          completedUpGroup.addActor(new Image(owner.assets.tabCompletedUpRegion));
          completedDownGroup.addActor(new Image(owner.assets.tabCompletedDownRegion));
          owner.completedTab = new TabPage(completedUpGroup, completedDownGroup, completedContentGroup, owner.assets.tabBgRegion);
          owner.completedTab.scrollX = 25.0F;
          owner.completedTab.scrollY = 0.0F;
          Runnable completedRefresher = new RightTabRefresher(this.owner);
          completedRefresher.run();
          owner.completedTab.setOnActivate(completedRefresher);
          owner.taskPanel = new TabHost();
          owner.taskPanel.setSize(740.0F, 380.0F);
          owner.taskPanel.setPosition(30.0F, 0.0F);
          owner.taskPanel.addPage(owner.grownTab);
          owner.taskPanel.addPage(owner.completedTab);
          owner.taskPanel.selectTab(0);
          owner.taskPanel.tabBar.setY(360.0F);
          owner.taskPanel.contentGroup.setX(-13.0F);
          owner.stage.addActor(owner.taskPanel);

          // Clearing pendingAction stops render from calling this runnable, so the tabs are built
          // only once. The failure branch leaves it set and reruns each frame.
          owner.pendingAction = null;
        }
        else {
          owner.loadingLabel.setText("获取任务信息失败,请联系客服");
        }
      }
    }
  }
}
