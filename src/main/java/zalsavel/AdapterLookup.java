/*
 * Every method passes its arguments unchanged to AdapterResolver.resolve. The Class form may
 * return the adapter of the value's own subclass, and the TypeToken forms always return the
 * adapter of the declared type.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

/**
 * The adapter for a field value, chosen as AdapterResolver chooses it.
 */
public final class AdapterLookup {
    private AdapterLookup() {
    }

    public static TypeAdapter forClass(Gson gson, Class type, Object value) {
        return AdapterResolver.resolve(gson, type, value);
    }

    public static TypeAdapter forToken(Gson gson, TypeToken type, Object value) {
        return AdapterResolver.resolve(gson, type, value);
    }

    /**
     * Same as forToken, under another name.
     */
    public static TypeAdapter forType(Gson gson, TypeToken type, Object value) {
        return AdapterResolver.resolve(gson, type, value);
    }
}
