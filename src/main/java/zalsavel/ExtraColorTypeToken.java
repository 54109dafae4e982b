/*
 * Gson type token that supplies the TargetedMangaExtraColor type when a manga's cover-extra JSON
 * is parsed.
 */
package zalsavel;

import com.google.gson.reflect.TypeToken;
import com.zalsavel.mangarock.android.lib.model.targeted.TargetedMangaExtraColor;

public final class ExtraColorTypeToken extends TypeToken<TargetedMangaExtraColor> {
    ExtraColorTypeToken() {
    }
}
