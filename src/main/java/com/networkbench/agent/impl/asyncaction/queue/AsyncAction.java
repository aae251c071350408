package com.networkbench.agent.impl.asyncaction.queue;

/**
 * Work that waits for its action to end (a page load, a user action) and is then harvested.
 * The manager's names (isCompleted, isInvalid, onNotify, release) are the same steps as the
 * action's own (isExpired, shouldDiscard, onActionEnd, execute).
 */
public interface AsyncAction {
    void execute();

    boolean shouldDiscard();

    void onActionEnd(long endTime, String endingName);

    boolean isExpired();

    default boolean isCompleted() {
        return isExpired();
    }

    default boolean isInvalid() {
        return shouldDiscard();
    }

    default void onNotify(long time, String sourceData) {
        onActionEnd(time, sourceData);
    }

    default void release() {
        execute();
    }
}
