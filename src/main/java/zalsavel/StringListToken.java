/*
 * Captures List<String> as a generic type token so Gson resolves an adapter for a list of strings.
 */
package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class StringListToken extends TypeToken<List<String>> {
}
