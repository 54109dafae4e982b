/*
 * Mutable holder for resources, a target class, a title, an enabled flag, a provider, a listener
 * and three int settings.
 */
package zalsavel;

import android.content.res.Resources;

public final class ResourceConfig {

    Resources resources;
    Class<?> targetClass;
    public String title;
    public boolean enabled;
    public ResourceProvider provider;
    ResourceListener listener;
    int columnCount;
    int padding;
    int count;
}
