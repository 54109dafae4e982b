/*
 * Removes a section view from a ForYouContainer's layout, then removes the current map entry
 * through the held iterator. It acts on the entry the iterator returned last. It throws
 * IllegalStateException if that entry was already removed.
 */
package zalsavel;

import android.view.View;

import java.util.Iterator;

final class RemoveViewRunnable implements Runnable {

    private final ForYouContainer owner;
    private final Iterator iterator;
    private final View view;

    public RemoveViewRunnable(final ForYouContainer owner, final View view, final Iterator iterator) {
        this.owner = owner;
        this.view = view;
        this.iterator = iterator;
    }

    @Override
    public final void run() {
        final ForYouContainer forYouContainer = owner;
        final View view = this.view;
        final Iterator iterator = this.iterator;
        forYouContainer.container.removeView(view);
        iterator.remove();
    }


}
