/*
 * Captures List<Integer> as a Gson type token so a generic list adapter can be resolved.
 */
package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class IntegerListToken extends TypeToken<List<Integer>> {
}
