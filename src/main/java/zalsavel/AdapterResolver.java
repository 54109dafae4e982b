package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

/**
 * Finds the adapter a model's write method writes a field value with. The declared type of the
 * field decides, except that a non-null value of a plain class field whose class is a subclass of
 * the declared one is written with the adapter of its own class, so its own fields are written too
 * (enum constants keep the adapter of their enum).
 * Generic field types (given as a TypeToken) always use the declared type, which keeps the element
 * types.
 */
public final class AdapterResolver {
    private AdapterResolver() {
    }

    private static TypeAdapter byClass(Gson gson, Class type, Object value) {
        if (value != null && !type.isPrimitive() && !type.isEnum() && value.getClass() != type) {
            return gson.getAdapter(value.getClass());
        }
        return gson.getAdapter(type);
    }

    private static TypeAdapter byToken(Gson gson, TypeToken type, Object value) {
        return gson.getAdapter(type);
    }

    public static TypeAdapter resolve(Gson gson, Class type, Object value) {
        return byClass(gson, type, value);
    }

    public static TypeAdapter resolve(Gson gson, TypeToken type, Object value) {
        return byToken(gson, type, value);
    }

    public static TypeAdapter typeAdapter(Gson gson, Class type, Object value) {
        return byClass(gson, type, value);
    }

    public static TypeAdapter adapterFor(Gson gson, Class type, Object value) {
        return byClass(gson, type, value);
    }

    public static TypeAdapter resolveClass(Gson gson, Class type, Object value) {
        return byClass(gson, type, value);
    }

    public static TypeAdapter forClass(Gson gson, Class type, Object value) {
        return byClass(gson, type, value);
    }

    public static TypeAdapter classAdapter(Gson gson, Class type, Object value) {
        return byClass(gson, type, value);
    }

    public static TypeAdapter adapterForType(Gson gson, TypeToken type, Object value) {
        return byToken(gson, type, value);
    }

    public static TypeAdapter adapterForToken(Gson gson, TypeToken type, Object value) {
        return byToken(gson, type, value);
    }

    public static TypeAdapter resolveForType(Gson gson, TypeToken type, Object value) {
        return byToken(gson, type, value);
    }

    public static TypeAdapter resolveType(Gson gson, TypeToken type, Object value) {
        return byToken(gson, type, value);
    }

    public static TypeAdapter resolveToken(Gson gson, TypeToken type, Object value) {
        return byToken(gson, type, value);
    }

    public static TypeAdapter listAdapter(Gson gson, TypeToken type, Object value) {
        return byToken(gson, type, value);
    }

    public static TypeAdapter collectionAdapter(Gson gson, TypeToken type, Object value) {
        return byToken(gson, type, value);
    }

    public static TypeAdapter forTypeToken(Gson gson, TypeToken type, Object value) {
        return byToken(gson, type, value);
    }

    public static TypeAdapter forType(Gson gson, TypeToken type, Object value) {
        return byToken(gson, type, value);
    }
}
