/*
 * Recyclable ad item that creates a view, binds to an AdViewTarget and reports its state.
 */
package zalsavel;

import android.view.View;

public interface AdViewItem extends Recyclable {
    void bind(AdViewTarget adViewTarget);

    View createView(boolean flag, int index);

    boolean isBound();

    boolean isEmpty();

    void reset2();

    void recycle();

    int getType();
}
