package zalsavel;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

/**
 * Base for localized models. It holds the shared item and section type names, the locale lookup
 * with an English fallback, and helpers that read past unwanted fields.
 */
public abstract class LocalizedModel {
    public static final String ITEM_TYPE_CARD_BASE_STR = "CardBasedItem";
    public static final String ITEM_TYPE_MANGA_STR = "MangaThumbnailItem";
    public static final String ITEM_TYPE_BECAUSE_YOU_READ_STR = "BecauseYouReadItem";
    public static final String ITEM_TYPE_PROMOTION_STR = "PromotionItem";
    public static final String ITEM_TYPE_STORY_STR = "StoryBasedItem";
    public static final String ITEM_TYPE_PERSON_STR = "PersonBasedItem";

    public static final String SECTION_TYPE_POPULAR = "popular_this_week";
    public static final String SECTION_TYPE_CAMPAIGN_COLLECTION = "campaign_collection";
    public static final String SECTION_TYPE_CAMPAIGN_PROMOTION = "campaign_promotion";
    public static final String SECTION_TYPE_CAMPAIGN_SERIES = "campaign_series";
    public static final String SECTION_TYPE_HOT_UPDATE = "hot_update";
    public static final String SECTION_TYPE_PROMOTION = "promotion";
    public static final String SECTION_TYPE_RECOMMENDATION = "recommendation";
    public static final String SECTION_TYPE_RIGHT_NOW = "read_right_now";
    public static final String SECTION_TYPE_BECAUSE_YOU_READ = "because_you_read";
    public static final String SECTION_TYPE_SPONSORED_ADS = "sponsored_ads";
    public static final String SECTION_TYPE_CUSTOM = "custom";
    public static final String DEFAULT_LOCALE = "en";
    private static final String FOR_YOU_ADMIN_OID = "for-you-admin-oid";

    /**
     * Looks up locale in texts, first converting omitted into a string map when texts is null. For
     * example, {"en":"Hi","fr":""} gives "Hi" for "fr". Returns null when the map is null or has
     * neither entry.
     */
    protected String getContentJson(final String locale, Map<String, String> texts,
                                    final JsonObject omitted) {
        if (texts == null) {
            // Each call converts again with a new Gson, and nothing stores the result. The
            // conversion may still yield null, which is handled below.
            texts = new com.google.gson.Gson().fromJson(omitted, new com.google.gson.reflect.TypeToken<Map<String, String>>() {
            }.getType());
        }
        if (null == texts) {
            return null;
        }
        String value = texts.get(locale);
        if (value == null || value.length() <= 0) {
            value = texts.get(DEFAULT_LOCALE);
        }
        return value;
    }

    /**
     * Reads the value stored under FOR_YOU_ADMIN_OID, passing null as the default.
     */
    public static String getForYouAdminOid() {
        return zalsavel.AppPreferences.getString(FOR_YOU_ADMIN_OID, null);
    }

    public static void setForYouAdminOid(final java.lang.String forYouAdminOid) {
        zalsavel.AppPreferences.putString(FOR_YOU_ADMIN_OID, forYouAdminOid);
    }

    /**
     * Called right after the field id is read, so the reader sits on that property's value. Every
     * exit from the loop ends in a single skipValue.
     */
    public static void skipField(final Gson gson, JsonReader in, int __fieldId) throws IOException {
        while (true) {
            in.peek();
            if (GsonExpose.requireExpose(gson)) {
                break;
            }
            switch (__fieldId) {
                case 76:
                case 86:
                case 97:
                case 121:
                case 259:
                case 290:
                case 344:
                case 350:
                case 352:
                case 408:
                case 422:
                case 435:
                case 482:
                case 487:
                case 586:
                case 607:
                case 617:
                case 628:
                case 633:
                    break;
                default:
                    break;
            }
            break;
        }
        in.skipValue();
    }

    /**
     * Reads an object without keeping anything. Every property id goes to skipField.
     */
    public final void readFields(final Gson gson, final JsonReader in,
                                 final FieldIdReader id) throws IOException {
        {//begin object
            in.beginObject();
        }
        while (in.hasNext()) {
            final int __fieldId = id.readFieldId(in);
            skipField(gson, in, __fieldId);
        }
        {//end object
            in.endObject();
        }
    }

    /**
     * Always writes {}, whatever fields this instance holds.
     */
    public final void writeEmptyObject(final Gson gson, final JsonWriter out,
                                       final FieldNameWriter nameps) throws IOException {
        out.beginObject();
        out.endObject();
    }
}
