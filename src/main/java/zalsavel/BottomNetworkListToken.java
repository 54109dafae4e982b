/*
 * Subclass that captures List<String>, so Gson can build a parameterized list adapter.
 */
package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class BottomNetworkListToken extends TypeToken<List<String>>{}
