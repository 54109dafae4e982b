/*
 * Localized person model whose person_name, badge and cta texts stay as JsonObject values. Each
 * getLocalized method hands the locale, the matching translation map and that JsonObject to the
 * inherited getContentJson. The other fields are plain strings and a boxed Integer array, all
 * marked @RequiredField.
 */
package zalsavel;

import com.google.gson.JsonObject;

import java.util.Map;

public class PersonItem extends LocalizedModel {

    @RequiredField
    @JsonName(value = "oid")
    public String oid;

    @RequiredField
    @JsonName(value = "person_name")
    private JsonObject personName;

    @RequiredField
    @JsonName(value = "badge")
    private JsonObject badge;

    @RequiredField
    @JsonName(value = "person_avatar_url")
    public String personAvatarUrl;

    @RequiredField
    @JsonName(value = "cta")
    private JsonObject cta;

    @RequiredField
    @JsonName(value = "detail_json_url")
    public String detailJsonUrl;

    @RequiredField
    @JsonName(value = "items")
    public Integer[] items;

    /**
     * Nothing in this class assigns these maps. While they stay null, each getter converts the
     * matching JsonObject again.
     */
    private Map<String, String> badgeTranslations;

    private Map<String, String> personNameTranslations;

    private Map<String, String> ctaTranslations;

    public PersonItem() {
    }

    public final String getLocalizedBadge(String locale) {
        return getContentJson(locale, badgeTranslations, badge);
    }

    public final String getLocalizedPersonName(String locale) {
        return getContentJson(locale, personNameTranslations, personName);
    }


    public final String getLocalizedCta(String locale) {
        return getContentJson(locale, ctaTranslations, cta);
    }


}
