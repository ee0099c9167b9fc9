/*
 * Rebuilds the completed tab's content from the task source's done tasks. Each task panel gets one
 * 100-pixel row in a single-column table, and the content is kept at least 310 high.
 */
package in.dalvino.hpdd.screens.task;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

import in.dalvino.hpdd.g.c.c.PanelBuilder;

import java.util.List;

final class RightTabRefresher
  implements Runnable
{
  final TaskScreen owner;

  RightTabRefresher(TaskScreen screen)
  {
    this.owner = screen;
  }

  public final void run() {
    this.owner.completedTab.content.clear();
    List tasks = this.owner.taskSource.getDoneTasks();

    // For example, 4 done tasks give 400, so no padding is needed and the table stays at y=0. With
    // 0 tasks the content is 310 high and the empty table sits at y=310.
    this.owner.completedTab.content.setSize(710.0F, tasks.size() * 100);
    Table table = new Table();
    table.setSize(710.0F - 9.0F, tasks.size() * 100);
    if (this.owner.completedTab.content.getHeight() < 310.0F) {
      this.owner.completedTab.content.setHeight(310.0F);
      table.setY(310.0F - table.getHeight());
    }
    table.debug();
    table.defaults().pad(0.0F).space(0.0F);
    int size = tasks.size();
    for (int i = 0; i < size; ++i) {
      table.add(((PanelBuilder)tasks.get(i)).getRoot()).width(710.0F).height(100.0F);
      table.row();
    }
    this.owner.completedTab.content.addActor(table);
  }
}
