/*
 * Gson TypeToken that captures Map<String, String>, used for Section's title translations.
 */
package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class TitleMapType extends TypeToken<Map<String, String>> {
}
