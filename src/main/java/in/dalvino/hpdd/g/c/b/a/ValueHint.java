/*
 * Marks a task ready once the stored counter reaches the task's value; below that it shows
 * progress as 0 of 1.
 */
package in.dalvino.hpdd.g.c.b.a;

import in.dalvino.hpdd.screens.task.TaskManager;
import in.dalvino.hpdd.game.task.target.TargetHandler;
import in.dalvino.hpdd.g.c.c.PanelBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public final class ValueHint extends TargetHandler {
	public ValueHint(TaskManager taskManager) {
		super(taskManager);
	}

	@Override
	public final void checkLevel(JSONObject taskdata, PanelBuilder panelBuilder) throws JSONException {
		// Integer division makes current 0 below the value and 1 or more once it is reached:
		// 250/300 gives 0 and 300/300 gives 1. The value must be nonzero, since 0 throws
		// ArithmeticException.
		int current = store.getInt("erjfllfj")/taskdata.getInt("value");
		
		logTarget(store.getInt("erjfllfj")+ "   " + taskdata.getInt("value"));
		if (store.isCompleted(panelBuilder.layer)) {
			showComplete(panelBuilder);
		} else if (current > 0) {
			showReady(panelBuilder);
		} else {
			showProgress(font, panelBuilder, current, 1);
		}
	}
}
