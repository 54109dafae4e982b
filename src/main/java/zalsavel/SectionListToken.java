/*
 * Gson type token for List<MangaSection>, used for the sections field.
 */
package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class SectionListToken extends TypeToken<List<MangaSection>> {
}
