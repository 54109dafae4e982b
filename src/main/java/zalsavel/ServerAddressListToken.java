/*
 * Captures the generic type List<String> for Gson adapter lookups.
 */
package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ServerAddressListToken extends TypeToken<List<String>>
{
}
