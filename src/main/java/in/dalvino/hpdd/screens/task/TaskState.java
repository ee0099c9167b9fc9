package in.dalvino.hpdd.screens.task;

/**
 * Not referenced in the shown code; panels track state through scale instead.
 */
public enum TaskState {
    wait,
    com,
    failed
}
