package in.dalvino.hpdd.game.task.target;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import in.dalvino.hpdd.screens.task.TaskAssets;
import in.dalvino.hpdd.screens.task.TaskManager;
import in.dalvino.hpdd.g.c.c.PanelBuilder;
import in.dalvino.hpdd.g.c.d.TaskStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base for task targets: it decides whether a panel is completed, ready to claim or in progress,
 * and adds it to the matching list on the manager.
 */
public abstract class TargetHandler {

    protected TaskManager manager;
    protected TaskStore   store;
    protected TaskAssets  assets = TaskAssets.getInstance();
    protected BitmapFont  font;

    /**
     * Instantiates a new Target handler.
     *
     * @param manager the manager
     */
    public TargetHandler(TaskManager manager) {
        this.manager = manager;
        this.store = this.manager.store;
        this.font = this.manager.font;
    }

    /**
     * Show progress.
     *
     * @param font     the font
     * @param panel    The target panel
     * @param current  the current
     * @param allCount the all count
     */
    protected final void showProgress(final BitmapFont font, final PanelBuilder panel
                                      , final int current, final int allCount) {
        //set is a unComplete panel
        panel.scale = 1;
        manager.tasks.add(panel);
        Group  g  = new Group();
        int    xj = 5;
        int    xy = 3;
        Image  bg = new Image(this.assets.progressBgRegion);
        Image  fg = new Image(this.assets.progressRegion);
        //add bg fg
        g.addActor(bg);
        g.addActor(fg);
        // The bar width is the full image width times current/allCount; for example 3 of 10 gives
        // 30% width. An allCount of 0 yields a non-finite width.
        float newWidth = fg.getWidth() * (current * 1f / allCount);
        fg.setWidth(newWidth);
        fg.setPosition(xj, xy);
        Label textLabel = new Label("完成度: " + current + "/" + allCount + "     ",
                                    new LabelStyle(font, new Color(1, 0.984f, 0.5f, 1)));
        textLabel.setWidth(195);
        textLabel.setAlignment(1);
        textLabel.setY(25f);
        //add to group
        g.addActor(textLabel);
        panel.withGroup(g);
        panel.withImage(this.assets.iconUnCompletedRegion).withBackground(this.assets.unCompleteBgRegion);
    }

    /**
     * Show complete.
     *
     * @param builder the builder
     */
    public final void showComplete(final PanelBuilder builder) {
        // scale 0 marks a completed panel; it goes to doneTasks rather than tasks.
        builder.scale = 0;
        this.manager.doneTasks.add(builder);
        Group  g  = new Group();
        int    xY = 0;
        Image  c  = new Image(this.assets.sealRegion);
        g.addActor(c);
        c.setPosition(30, xY);
        builder.withGroup(g);
        //add finish icon
        builder.withImage(this.assets.iconCompletedRegion).withBackground(this.assets.completedBgRegion);
    }

    /**
     * Log.
     *
     * @param info the info
     */
    protected final void logTarget(String info) {
        Gdx.app.log("taskTarget", this.getClass().getName() + "   " + info);
    }

    /**
     * 1st 检查成就是否已完成<br>
     * Update.
     *
     * @param target the target
     * @param panel  the panel of 任务条目<br />
     * @param value  the current progress value
     * @throws JSONException the json exception
     */
    public final void update(final JSONObject target, final PanelBuilder panel, final int value) throws
                                                                                                 JSONException {

        int allCount = target.getInt("value");
        if (this.store.isCompleted(panel.layer)) {
            this.showComplete(panel);
        } else if (value >= allCount) {
            this.showReady(panel);
        } else {
            this.showProgress(this.font, panel, value, allCount);
        }
    }

    /**
     * Check a task whose progress the handler works out itself; the hints that do so override
     * this, the others are updated by key.
     *
     * @param target the target
     * @param panel  the panel
     * @throws JSONException the json exception
     */
    public void checkLevel(final JSONObject target, final PanelBuilder panel) throws JSONException {
    }

    /**
     * Update by key.
     *
     * @param target   the target
     * @param panel    the panel
     * @param storeKey the store key
     * @throws JSONException the json exception
     */
    public final void updateByKey(final JSONObject target, final PanelBuilder panel, final String storeKey) throws
                                                                                                            JSONException {
        // Progress comes from the store under the given key and is compared with the target's
        // "value".
        int hint = this.store.getInt(storeKey);
        this.update(target, panel, hint);
    }

    /**
     * Show ready.
     *
     * @param panelBuilder the panel builder
     */
    protected final void showReady(final PanelBuilder panelBuilder) {
        //set is a Ready panel
        panelBuilder.scale = 2;
        manager.tasks.add(panelBuilder);
        Group       g   = new Group();
        ImageButton btn = new ImageButton(new TextureRegionDrawable(assets.getUpButton), new TextureRegionDrawable(assets.getDownButton));
        g.addActor(btn);
        // Only the button receives touches, not the group itself.
        g.setTouchable(Touchable.childrenOnly);
        btn.addListener(new TargetClickListener(this, panelBuilder));
        panelBuilder.withGroup(g);
        panelBuilder.withImage(this.assets.iconCanGetRegion).withBackground(this.assets.canGetBgRegion);
    }
}
