/*
 * Pools widgets by their runtime class name: addWidget recycles each widget and appends it to that
 * class's list, creating the list the first time.
 */
package zalsavel;

import java.util.ArrayList;
import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

public final class WidgetRegistry {

    public final void addWidget(Widget<?> widget) {
        Intrinsics.checkParameterIsNotNull(widget, "widget");
        
        Class<?> widgetClass = widget.getClass();
        String key = widgetClass.getName();
        ArrayList value = widgetsByType.get(key);
        if (value == null) {
            ArrayList widgets = new ArrayList();
            widgetsByType.put(key, widgets);
            value = widgets;
        }
        // Recycle runs before storing; adding the same widget twice stores it twice.
        widget.recycle();
        ((ArrayList<Widget<? extends Model>>) value).add(widget);
    }
    
    public final HashMap<String, ArrayList<Widget<? extends Model>>> widgetsByType = new HashMap();

}
