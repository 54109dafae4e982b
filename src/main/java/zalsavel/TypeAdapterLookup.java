package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * The adapter for a field value, chosen as AdapterResolver chooses it.
 */
public final class TypeAdapterLookup {
    private TypeAdapterLookup() {
    }

    public static TypeAdapter forValue(Gson gson, Class type, Object value) {
        return AdapterResolver.resolve(gson, type, value);
    }
}
