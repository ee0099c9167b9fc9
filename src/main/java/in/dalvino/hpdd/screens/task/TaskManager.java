/*
 * Builds one task panel per stored task and tracks which panels are open and which are done.
 * loadTasks parses each stored JSON task and fills the panel's title, detail and reward, then
 * hands the panel to a hint chosen by the target name. The target handler's show methods set the
 * panel's scale (0 done, 1 in progress, 2 ready) and add it to doneTasks or tasks. getSortedTasks
 * puts ready panels first, and dispose frees the shared font, which the gift and target handlers
 * also read from here.
 */
package in.dalvino.hpdd.screens.task;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Disposable;

import in.dalvino.hpdd.util.GameAssets;
import in.dalvino.hpdd.g.c.b.a.CcHint;
import in.dalvino.hpdd.g.c.b.a.DefaultHint;
import in.dalvino.hpdd.g.c.b.a.FfHint;
import in.dalvino.hpdd.g.c.b.a.LevelHint;
import in.dalvino.hpdd.g.c.b.a.ValueHint;
import in.dalvino.hpdd.g.c.c.PanelBuilder;
import in.dalvino.hpdd.g.c.d.TaskStore;
import in.dalvino.hpdd.game.task.gift.impl.MoneyGiftHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaskManager implements Disposable {

    TaskAssets      assets;
    public  TaskStore          store;
    public  TaskCallback       controller;
    public  BitmapFont         font;
    /**
     * Panels drawn as completed (scale 0), including those whose reward button was clicked.
     */
    public  List<PanelBuilder> doneTasks;
    /**
     * Open panels, either in progress (scale 1) or ready to collect (scale 2); getSortedTasks
     * reorders this list in place.
     */
    public  List<PanelBuilder> tasks;

    public TaskManager(TaskStore store, TaskCallback controller) {
        this.controller = controller;
        this.store = store;
        assets = TaskAssets.getInstance();
        // Owned by this manager and released in dispose; the labels built here, in
        // MoneyGiftHandler and in TargetHandler all draw with it.
        this.font = GameAssets.createBitmapFont("参加速战赛次数参加挑战赛次数参加火拼场次数下载随身赛系列游戏连续在帮助中给在线客服'获得第1个月亮购买商城的任意一个商品以单牌赢1次对子跟注10轮绑定帐号QQ分享到空间加入官方QQ群领取5分钟在线奖励反馈1条意见领取分钟在线时大众场试练玩局成长任务奖励: 0123456789金币在普通场赢完成度/xcm", 20);
        doneTasks = new ArrayList<PanelBuilder>();
        tasks = new ArrayList<PanelBuilder>();
    }
    /**
     * Each stored value must be a JSON task with id, title, detail, gift and target; the map keys
     * are not read.
     */
    public final void loadTasks() {
        Map<String, String> taskMap = this.store.getTasks();
        Set<Map.Entry<String, String>> entries = taskMap.entrySet();
        Iterator<Map.Entry<String, String>> iterator = entries.iterator();

        while (iterator.hasNext()) {

            Map.Entry<String, String> entry = iterator.next();

            String taskInfo = entry.getValue();
            // A JSONException skips only the rest of the current task; its stack trace is printed
            // and the loop goes on with the next entry.
            try {

                Gdx.app.log("taskMgr", taskInfo);
                JSONObject task = new JSONObject(taskInfo);

                PanelBuilder panelBuilder = new PanelBuilder();
                // The task id is kept in layer; TargetHandler.update checks the store with it and
                // MoneyGiftHandler.grant marks it completed.
                panelBuilder.layer = task.getInt("id");
                String title = task.getString("title");
                Label  titleL = new Label(title, new LabelStyle(font, Color.WHITE));
                // libGDX Align value 8 is left.
                titleL.setAlignment(8);
                panelBuilder.rowLeft.setWidget(titleL);
                String detail = task.getString("detail");
                Label  detailL = new Label(detail, new LabelStyle(font, Color.WHITE));
                // 10 is top plus left; the detail wraps within the bottom row, fixed at 420 wide.
                detailL.setAlignment(10);
                detailL.setWrap(true);
                panelBuilder.rowBottom.setWidget(detailL);
                panelBuilder.rowBottom.width(420);
                panelBuilder.rowBottom.align(10);

                //handle Gift
                JSONObject gift     = task.getJSONObject("gift");
                String     giftName = gift.getString("name");

                // Only a money gift is supported; for any other name a log line is written and no
                // handler sets the panel's item.
                if (giftName.equals("money")) {
                    new MoneyGiftHandler().setup(this, gift.getJSONObject("data"), panelBuilder);
                } else {
                    Gdx.app.log("GTaskGift", "GTaskGift  未找到对应的处理类.." + giftName);
                }
                //handle Target
                JSONObject target     = task.getJSONObject("target");
                // Most branches pass updateByKey a fixed store key under which that target's
                // progress count is read; the ValueHint, LevelHint, FfHint and CcHint branches
                // call checkLevel instead.
                String     targetName = target.getString("name");

                // dispatch on the hash code of the target name
                switch (targetName.hashCode()) {
                case -1558902624:
                    new DefaultHint(this).updateByKey(target.getJSONObject("data"), panelBuilder, "-1558902624");
                    break;
                case -1296474771:
                    new DefaultHint(this).updateByKey(target.getJSONObject("data"), panelBuilder, "vvmldkjselk");
                    break;
                case -675414989:
                    new DefaultHint(this).updateByKey(target.getJSONObject("data"), panelBuilder, "-675414989");
                    break;
                case -354319183:
                    new ValueHint(this).checkLevel(target.getJSONObject("data"), panelBuilder);
                    break;
                case 98128723:
                    new DefaultHint(this).updateByKey(target.getJSONObject("data"), panelBuilder, "m1");
                    break;
                case 98132567:
                    new DefaultHint(this).updateByKey(target.getJSONObject("data"), panelBuilder, "m5");
                    break;
                case 102865796:
                    new LevelHint(this).checkLevel(target.getJSONObject("data"), panelBuilder);
                    break;
                case 332765125:
                    new DefaultHint(this).updateByKey(target.getJSONObject("data"), panelBuilder, "mmjeoiwjo");
                    break;
                case 412698938:
                    new DefaultHint(this).updateByKey(target.getJSONObject("data"), panelBuilder, "412698938");
                    break;
                case 677682989:
                    new DefaultHint(this).updateByKey(target.getJSONObject("data"), panelBuilder, "feedBack");
                    break;
                case 698489557:
                    new FfHint(this).checkLevel(target.getJSONObject("data"), panelBuilder);
                    break;
                case 894663292:
                    new CcHint(this).checkLevel(target.getJSONObject("data"), panelBuilder);
                    break;
                case 939382925:
                    new DefaultHint(this).updateByKey(target.getJSONObject("data"), panelBuilder, "mmm");
                    break;
                case 990468240:
                    new DefaultHint(this).updateByKey(target.getJSONObject("data"), panelBuilder, "c");
                    break;
                case 1557595685:
                    new DefaultHint(this).updateByKey(target.getJSONObject("data"), panelBuilder, "1557595685");
                    break;
                // An unknown name is logged, and this code adds the panel to neither tasks nor
                // doneTasks.
                default:
                    Gdx.app.log("GtaskTarge", "GTaskTarge  未找到对应的处理类.." + targetName);
                    break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    public final List<PanelBuilder> getDoneTasks() {
        return doneTasks;
    }

    /**
     * Moves every ready panel (scale 2) to the front in its original order by swapping it with the
     * slot at sortIndex; other panels keep no fixed order. Example: A,B,C,D with scales 1,2,1,2
     * become B,D,C,A. The same list is changed and returned.
     */
    public final List<PanelBuilder> getSortedTasks() {

        int size = tasks.size();
        int sortIndex = 0;
        for (int i = 0; i < size; i++) {
            PanelBuilder item = tasks.get(i);
            if (item.scale == 2) {
                PanelBuilder swapItem = tasks.set(sortIndex, item);
                tasks.set(i, swapItem);
                sortIndex++;
            }
        }

        return tasks;
    }
    @Override
    public final void dispose() {
        font.dispose();
    }
}
