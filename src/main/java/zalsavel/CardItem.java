/*
 * Localized card model with cardImageUrl and actionLink strings and three JsonObject texts: title,
 * description and cta. Each getLocalized method passes the locale, the matching translation map
 * and the JsonObject to the inherited getContentJson and returns its result unchanged.
 */
package zalsavel;

import com.google.gson.JsonObject;

import java.util.Map;

public class CardItem extends LocalizedModel {

    @RequiredField
    @JsonName(value = "card_image_url")
    public String cardImageUrl;

    @RequiredField
    @JsonName(value = "title")
    private JsonObject title;

    @RequiredField
    @JsonName(value = "description")
    private JsonObject description;

    @RequiredField
    @JsonName(value = "cta")
    private JsonObject cta;

    /**
     * cardImageUrl and actionLink are plain strings returned as parsed, with no locale handling.
     */
    @RequiredField
    @JsonName(value = "action_link")
    public String actionLink;

    /**
     * Nothing in this class assigns these maps. While they stay null, the getters convert the
     * JsonObject fields on every call.
     */
    private Map<String, String> titleTranslations;

    private Map<String, String> descriptionTranslations;

    private Map<String, String> ctaTranslations;

    public CardItem() {
    }

    public final String getLocalizedTitle(String locale) {
        return getContentJson(locale, titleTranslations, title);
    }

    public final String getLocalizedDescription(String locale) {
        return getContentJson(locale, descriptionTranslations, description);
    }

    public final String getLocalizedCta(String locale) {
        return getContentJson(locale, ctaTranslations, cta);
    }

}
