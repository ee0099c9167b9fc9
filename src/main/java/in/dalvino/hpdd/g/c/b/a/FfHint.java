/*
 * Reports progress for a room-based task: only room 1 reads the "ff" counter. The inherited update
 * receives that value.
 */
package in.dalvino.hpdd.g.c.b.a;

import in.dalvino.hpdd.screens.task.TaskManager;
import in.dalvino.hpdd.game.task.target.TargetHandler;
import in.dalvino.hpdd.g.c.c.PanelBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public final class FfHint extends TargetHandler {
	public FfHint(TaskManager taskManager) {
		super(taskManager);
	}

	@Override
	public final void checkLevel(JSONObject taskdata, PanelBuilder panelBuilder) throws JSONException {
		int target = taskdata.getInt("room");
		// Any room other than 1 passes 0 as the current value.
		int current = 0;
		
		switch (target) {
		case 1:
			current = store.getInt("ff");
			break;
		}
		
		super.update(taskdata, panelBuilder, current);
	}
}
