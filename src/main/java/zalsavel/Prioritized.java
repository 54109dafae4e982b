package zalsavel;

/**
 * An item of a PriorityTaskList, ordered by its priority: the smaller value comes first.
 */
public interface Prioritized {
    int getPriority();

    void setPriority(int priority);
}
