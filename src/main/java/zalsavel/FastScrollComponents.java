/*
 * Bundles one fast scroll bar, built from the given context, listener and attributes, with an
 * empty section index and a dirty flag that starts false.
 */
package zalsavel;

import android.content.Context;
import android.util.AttributeSet;

public class FastScrollComponents {
    public final FastScrollBar scrollBar;
    public final SectionIndex sectionIndex;
    public boolean dirty;

    public FastScrollComponents(Context context, FastScrollBar.ScrollListener listener, AttributeSet attributeSet) {
        dirty = false;
        scrollBar = new FastScrollBar(context, listener, attributeSet);
        sectionIndex = new SectionIndex();
    }
}
