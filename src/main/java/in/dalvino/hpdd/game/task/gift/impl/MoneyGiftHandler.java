/*
 * Gives a task a coin reward. setup reads the amount and shows it as a left-aligned label in the
 * panel's right row. It also registers this handler as the panel's item. When the panel's ready
 * button is clicked, grant passes the task id to the manager's callback and marks the task
 * completed in the store.
 */
package in.dalvino.hpdd.game.task.gift.impl;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

import in.dalvino.hpdd.screens.task.TaskManager;
import in.dalvino.hpdd.game.task.gift.GiftHandler;
import in.dalvino.hpdd.g.c.c.PanelBuilder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type Money gift handler.
 */
public final class MoneyGiftHandler extends GiftHandler {

    /** 数量 */
    private int         amount;
    /** The Manager. */
    private TaskManager manager;

    @Override
    public final void grant(final PanelBuilder info) {
        // info.layer holds the task id set in TaskManager.loadTasks; setup must run before grant,
        // or manager is still null.
        manager.controller.onTaskSelected(info.layer);
        manager.store.markCompleted(info.layer);
    }

    /**
     * Setup.
     *
     * @param giftData the gift data
     * @param info     the info
     * @throws JSONException the json exception
     */
    public final void setup(final TaskManager taskManager, final JSONObject giftData
                            , final PanelBuilder info) throws JSONException {
        this.manager = taskManager;
        this.amount = giftData.getInt("value");
        Label label = new Label(this.toString(), new LabelStyle(this.manager.font, new Color(1, 0.984f, 0.5f, 1)));
        label.setAlignment(8);
        info.rowRight.setWidget(label);
        info.item = this;
    }

    @Override
    public final String toString() {
        return "奖励:" + amount + "金币";
    }
}
