/*
 * Adds nothing to TargetHandler; it only passes the task manager to the parent constructor.
 */
package in.dalvino.hpdd.g.c.b.a;

import in.dalvino.hpdd.screens.task.TaskManager;
import in.dalvino.hpdd.game.task.target.TargetHandler;

public final class DefaultHint extends TargetHandler {
	public DefaultHint(TaskManager taskManager) {
		super(taskManager);
	}
}
