package zalsavel;

import java.util.ArrayList;
import java.util.List;

/**
 * Items kept in ascending priority order, the priority being the item's place in the run order.
 * nextItem hands out the first item and takes it off the list; currentOrder is the place of the
 * last item handed out.
 */
public class PriorityTaskList<T extends Prioritized> {
    protected final List<T> items = new ArrayList<>();
    private int currentOrder;

    public synchronized int size() {
        return items.size();
    }

    public synchronized boolean contains(T item) {
        return items.contains(item);
    }

    /**
     * Adds item after the last one, with the next place in the order.
     */
    public synchronized void append(T item) {
        int order = items.isEmpty() ? currentOrder + 1 : items.get(items.size() - 1).getPriority() + 1;
        item.setPriority(order);
        items.add(item);
    }

    /**
     * Puts item at index, with a place between its neighbours' (at 0: before the first item).
     */
    public synchronized void insert(T item, int index) {
        if (items.isEmpty()) {
            item.setPriority(currentOrder + 1);
            items.add(item);
            return;
        }
        index = Math.max(0, Math.min(index, items.size()));
        if (index == items.size()) {
            item.setPriority(items.get(items.size() - 1).getPriority() + 1);
        } else if (index == 0) {
            item.setPriority(items.get(0).getPriority() - 1);
        } else {
            int order = items.get(index - 1).getPriority() + 1;
            item.setPriority(order);
            for (int i = index; i < items.size() && items.get(i).getPriority() <= order; i++) {
                items.get(i).setPriority(++order);
            }
        }
        items.add(index, item);
        sort();
    }

    public synchronized boolean removeTask(T item) {
        return items.remove(item);
    }

    public synchronized void clear() {
        items.clear();
    }

    /**
     * The first item, taken off the list, or null when the list is empty.
     */
    public synchronized T nextItem() {
        if (items.isEmpty()) {
            return null;
        }
        T item = items.remove(0);
        currentOrder = item.getPriority();
        return item;
    }

    public synchronized int currentOrder() {
        return currentOrder;
    }

    /**
     * Gives item a new place in the order and moves it there.
     */
    public synchronized void setOrder(T item, int order) {
        item.setPriority(order);
        sort();
    }

    private void sort() {
        java.util.Collections.sort(items, (a, b) -> Integer.compare(a.getPriority(), b.getPriority()));
    }
}
