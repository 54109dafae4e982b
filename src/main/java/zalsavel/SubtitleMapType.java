/*
 * TypeToken subclass that captures Map<String, String> for Gson adapter lookups.
 */
package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class SubtitleMapType extends TypeToken<Map<String, String>> {
}
