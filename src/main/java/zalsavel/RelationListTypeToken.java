package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * This subclass keeps List<KeyValuePair> in its superclass signature, so Gson can see the element type.
 */
public final class RelationListTypeToken extends TypeToken<List<KeyValuePair>> {
}
