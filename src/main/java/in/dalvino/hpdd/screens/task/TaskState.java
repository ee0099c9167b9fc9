package in.dalvino.hpdd.screens.task;

/**
 * Whether the task screen still waits for the finished task ids, has them, or failed to get them.
 */
public enum TaskState {
    wait,
    com,
    failed
}
