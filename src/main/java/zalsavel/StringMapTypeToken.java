/*
 * Captures Map<String, String> as a full generic type for Gson adapter lookups.
 */
package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class StringMapTypeToken extends TypeToken<Map<String, String>>
{
}
