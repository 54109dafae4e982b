/*
 * Gson type token for Map<String, Long>, used for the oids field.
 */
package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class OidMapToken extends TypeToken<Map<String, Long>> {
}
