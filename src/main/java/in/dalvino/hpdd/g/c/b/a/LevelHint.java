/*
 * Shows a level task as complete, ready or in progress by comparing the stored level with the
 * task's value, both counted in whole steps of 12.
 */
package in.dalvino.hpdd.g.c.b.a;

import in.dalvino.hpdd.screens.task.TaskManager;
import in.dalvino.hpdd.game.task.target.TargetHandler;
import in.dalvino.hpdd.g.c.c.PanelBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public final class LevelHint extends TargetHandler {
	public LevelHint(TaskManager taskManager) {
		super(taskManager);
	}

	@Override
	public final void checkLevel(JSONObject taskdata, PanelBuilder panelBuilder) throws JSONException {
		// Integer division: a level of 30 and a value of 24 both give 2, so the task shows as
		// ready.
		int current = store.getInt("level")/12;
		int target = taskdata.getInt("value")/12;

		logTarget(store.getInt("level")+ "   " + taskdata.getInt("value"));
		
		if (store.isCompleted(panelBuilder.layer)) {
			showComplete(panelBuilder);
		} else if(current >= target) {
			showReady(panelBuilder);
		} else {
			showProgress(font, panelBuilder, current, target);
		}
	}
}
