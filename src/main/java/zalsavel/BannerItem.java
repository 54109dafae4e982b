/*
 * Localized banner model whose title, subtitle and cta texts stay as raw JsonObject values. Each
 * getter passes the locale, the matching translation map and that JsonObject to the inherited
 * getContentJson and returns its result. Every field carries @RequiredField alongside its JSON
 * name.
 */
package zalsavel;

import com.google.gson.JsonObject;

import java.util.Map;

public class BannerItem extends LocalizedModel {

    @RequiredField
    @JsonName(value = "oid")
    public String oid;

    @RequiredField
    @JsonName(value = "title")
    private JsonObject title;

    @RequiredField
    @JsonName(value = "subtitle")
    private JsonObject subtitle;

    @RequiredField
    @JsonName(value = "cta")
    private JsonObject cta;

    @RequiredField
    @JsonName(value = "banner_url")
    public String bannerUrl;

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
    private Map<String, String> titleTranslations;

    private Map<String, String> subtitleTranslations;

    private Map<String, String> ctaTranslations;

    public BannerItem() {
    }

    public final String getLocalizedTitle(String locale) {
        return getContentJson(locale, titleTranslations, title);
    }

    public final String getLocalizedSubtitle(String locale) {
        return getContentJson(locale, subtitleTranslations, subtitle);
    }

    public final String getLocalizedCta(String locale) {
        return getContentJson(locale, ctaTranslations, cta);
    }

}
