/*
 * Exposes the shared Gson; DaggerAppInjector serves it from gsonProvider.
 */
package zalsavel;

import com.google.gson.Gson;

public interface GsonComponent {
    Gson getGson();
}
