/*
 * Keeps the section views laid out in one LinearLayout and tracks them in a concurrent map keyed
 * by string. It can refresh every section of a given type with new data. A section whose new list
 * is null or empty is removed from both the layout and the map. Otherwise its data is replaced and
 * the section is rebound through the dispatcher, which may call back to remove it.
 */
package zalsavel;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ForYouContainer
{
    public LinearLayout container;
    public Context context;
    public boolean flag;
    public String key;
    /**
     * ConcurrentHashMap lets refreshSection remove entries through its iterator while it walks the
     * map.
     */
    public Map<String, ViewEntry> views;

    public ForYouContainer(Context context, LinearLayout container, boolean flag, String key)
    {
        this.container = container;
        this.context = context;
        this.key = key;
        this.flag = flag;
        this.views = new ConcurrentHashMap<>();
    }

    public final <T> void refreshSection(final List<T> items, final String type) {
        for (final Iterator<Map.Entry<String, ViewEntry>> iterator = views.entrySet().iterator(); iterator.hasNext(); ) {
            final ViewEntry viewEntry = iterator.next().getValue();
            final Section section = viewEntry.data;
            if (!section.type.equals(type)) {
                continue;
            }
            final View view = viewEntry.view;
            // A null view ends the whole refresh, so entries after it are not visited.
            if (view == null) {
                return;
            }
            if (items == null || items.size() == 0) {
                container.removeView(view);
                iterator.remove();
            }
            else {
                section.items.setData(items);
                // The runnable holds this loop's iterator. Iterator.remove deletes the entry
                // returned last, so the runnable removes the current section only if it runs
                // before the loop advances.
                ForYouSectionDispatcher.bindSection(context, view, section, flag, key, new RemoveViewRunnable(this, view, iterator));
            }
        }
    }

    public static final class ViewEntry
    {
        Section data;
        View view;

        public ViewEntry(final Section data, final View view) {
            this.data = data;
            this.view = view;
        }
    }
}
