/*
 * Captures the generic type List<String> so Gson can look up a list adapter for it.
 */
package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class InterstitialBlacklistNetworksToken extends TypeToken<List<String>> {}
