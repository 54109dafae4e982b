/*
 * Localized section model with hand-written streaming Gson conversion. write emits one object
 * whose keys come from integer ids passed to the given FieldNameWriter. It writes sectionId,
 * title, subtitle, type and items, then the two translation maps unless
 * GsonExpose.requireExpose(gson) is true. read consumes one object, turns each key into an integer
 * through the given FieldIdReader and stores the value in the matching field. The getLocalized
 * methods pass a translation map and a JsonObject to the inherited getContentJson.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

public class Section extends zalsavel.LocalizedModel {

    @JsonName(value = "sectionId")
    public String sectionId;

    @JsonName(value = "type")
    public String type;

    @JsonName(value = "items")
    public zalsavel.ComponentData items;

    @JsonName(value = "title")
    private JsonObject title;

    @JsonName(value = "subtitle")
    private JsonObject subtitle;

    private Map<String, String> titleTranslations;

    private Map<String, String> subtitleTranslations;

    public Section() {
        super();
    }

    public final String getLocalizedTitle(String locale) {
        return getContentJson(locale, titleTranslations, title);
    }

    public final String getLocalizedSubtitle(String locale) {
        return getContentJson(locale, subtitleTranslations, subtitle);
    }

    public final void write(final Gson gson, final JsonWriter out,
                            final FieldNameWriter nameps) throws IOException {
        {//start object
            out.beginObject();
        }
        // Ids are resolved only by the supplied FieldNameWriter.
        nameps.writeFieldName(out, 170);
        AdapterLookup.forClass(gson, String.class, sectionId).write(out, sectionId);
        nameps.writeFieldName(out, 131);
        AdapterLookup.forClass(gson, JsonObject.class, title).write(out, title);
        nameps.writeFieldName(out, 151);
        AdapterLookup.forClass(gson, JsonObject.class, subtitle).write(out, subtitle);
        nameps.writeFieldName(out, 380);
        AdapterLookup.forClass(gson, String.class, type).write(out, type);
        nameps.writeFieldName(out, 2);
        // This sequence fixes the order of properties in the output, not the order in which the
        // fields are declared.
        AdapterLookup.forClass(gson, ComponentData.class, items).write(out, items);
        // Each map gets its own check; when the check is true, neither the key nor the value is
        // written, so the object holds five properties.
        if (!GsonExpose.requireExpose(gson)) {
            nameps.writeFieldName(out, 391);
            // A new TitleMapType instance supplies the generic Map<String, String> type that the
            // adapter lookup needs.
            AdapterLookup.forType(gson, new zalsavel.TitleMapType(), titleTranslations).write(out, titleTranslations);
        }
        if (!GsonExpose.requireExpose(gson)) {
            nameps.writeFieldName(out, 527);
            AdapterLookup.forType(gson, new zalsavel.SubtitleMapType(), subtitleTranslations).write(out, subtitleTranslations);
        }
        {//end object
            out.endObject();
        }
    }

    public final void read(final Gson gson, final JsonReader in,
                           final FieldIdReader id) throws IOException {
        {//begin object
            in.beginObject();
        }
        while (in.hasNext()) {//begin property
            final int __fieldId = id.readFieldId(in);
            // The token is peeked before the switch so each case knows whether to read a value or
            // to consume a JSON null with nextNull.
            final boolean __not_null = com.google.gson.stream.JsonToken.NULL != in.peek();
            // A repeated key leaves its last value in the field; absent keys leave fields as they
            // were, which is null on a fresh Section.
            switch (__fieldId) {
                case 116:
                    if (__not_null) {
                        title = (JsonObject) gson.getAdapter(JsonObject.class).read(in);
                    } else {//if null
                        title = null;
                        in.nextNull();
                    }//else null
                    break;
                case 136:
                    if (__not_null) {
                        subtitle = (JsonObject) gson.getAdapter(JsonObject.class).read(in);
                    } else {//if null
                        subtitle = null;
                        in.nextNull();
                    }//else null
                    break;
                case 456:
                    if (__not_null) {
                        type = (String) gson.getAdapter(String.class).read(in);
                    } else {//if null
                        type = null;
                        in.nextNull();
                    }//else null
                    break;
                case 100:
                    if (__not_null) {
                        items = (ComponentData) gson.getAdapter(ComponentData.class).read(in);
                    } else {//if null
                        items = null;
                        in.nextNull();
                    }//else null
                    break;
                case 530:
                    if (__not_null) {
                        sectionId = (String) gson.getAdapter(String.class).read(in);
                    } else {//if null
                        sectionId = null;
                        in.nextNull();
                    }//else null
                    break;
                case 208:
                    // The break sits inside this if. When requireExpose(gson) is true, control
                    // falls into case 559, fails the same check and reaches default, which passes
                    // the value to skipField instead of storing it.
                    if (!GsonExpose.requireExpose(gson)) {//if exclude
                        if (__not_null) {
                            titleTranslations = (Map<String, String>) gson.getAdapter(new zalsavel.TitleMapType()).read(in);
                        } else {//if null
                            titleTranslations = null;
                            in.nextNull();
                        }//else null
                        break;
                    }//end if exclude
                case 559:
                    if (!GsonExpose.requireExpose(gson)) {//if exclude
                        if (__not_null) {
                            subtitleTranslations = (Map<String, String>) gson.getAdapter(new zalsavel.SubtitleMapType()).read(in);
                        } else {//if null
                            subtitleTranslations = null;
                            in.nextNull();
                        }//else null
                        break;
                    }//end if exclude
                default:
                    // Unknown ids, and translation keys excluded by requireExpose, go to skipField
                    // together with the id.
                    skipField(gson, in, __fieldId);
            }
        }//end while
        {//end object
            in.endObject();
        }
    }
}
