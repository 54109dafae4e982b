package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * This subclass keeps List<Integer> in its superclass signature, so Gson can see the element type.
 */
public final class NewIdsTypeToken extends TypeToken<List<Integer>> {
}
