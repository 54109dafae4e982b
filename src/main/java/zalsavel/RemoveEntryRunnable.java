/*
 * Removes one section from a ForYouContainer when run. It takes the held view out of the
 * container's layout, then removes the map entry keyed by the section's sectionId.
 */
package zalsavel;

import android.view.View;

public final class RemoveEntryRunnable implements Runnable {

    private final ForYouContainer owner;
    private final Section data;
    private final View view;

    public RemoveEntryRunnable(final ForYouContainer owner, final View view, final Section data) {
        this.owner = owner;
        this.view = view;
        this.data = data;
    }

    @Override
    public final void run() {
        final ForYouContainer container = owner;
        final View v = this.view;
        final Section data = this.data;
        container.container.removeView(v);
        container.views.remove(data.sectionId);
    }
}
