/*
 * Carries the type List<String> for Gson, which erasure would otherwise lose.
 */
package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class NativePageNetworkListToken extends TypeToken<List<String>> {
}
