package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * This subclass keeps Map<String, String> in its superclass signature, so Gson can see the key
 * and value types.
 */
public final class BadgeMapToken extends TypeToken<Map<String, String>> {
}
