/*
 * Reports a task id; TaskCallbackImpl posts it as a completion request.
 */
package in.dalvino.hpdd.screens.task;

public abstract interface TaskCallback
{
  public abstract void onTaskSelected(int taskId);
}
