/*
 * Model with two nullable string fields and hand-written streaming JSON conversion through Gson.
 * write emits one object whose keys come from integer ids passed to the given FieldNameWriter.
 * read consumes one object, turns each key into an integer through the given FieldIdReader and
 * stores the value in the matching field. read needs the reader at an object, because beginObject
 * throws on a JSON null, so AppLinkBannerAdapter handles null before calling it.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class AppLinkBanner {

    @JsonName(value = "bannerUrl")
    public String bannerUrl;

    @JsonName(value = "appLink")
    public String appLink;

    public AppLinkBanner() {
    }


    public final void write(final Gson gson, final JsonWriter out,
                            final FieldNameWriter nameps) throws IOException {
        {//start object
            out.beginObject();
        }
        // Ids are resolved only by the supplied FieldNameWriter; appLink is always emitted before
        // bannerUrl.
        nameps.writeFieldName(out, 218);
        AdapterLookup.forClass(gson, String.class, appLink).write(out, appLink);
        nameps.writeFieldName(out, 8);
        AdapterLookup.forClass(gson, String.class, bannerUrl).write(out, bannerUrl);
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
            // A key that appears twice leaves its last value in the field; fields whose key is
            // absent keep their current value, which is null on a fresh instance.
            final int __fieldId = id.readFieldId(in);
            final boolean __not_null = com.google.gson.stream.JsonToken.NULL != in.peek();
            switch (__fieldId) {
                case 475:
                    if (__not_null) {
                        bannerUrl = (String) gson.getAdapter(String.class).read(in);
                    } else {//if null
                        bannerUrl = null;
                        in.nextNull();
                    }//else null
                    break;
                case 247:
                    if (__not_null) {
                        appLink = (String) gson.getAdapter(String.class).read(in);
                    } else {//if null
                        appLink = null;
                        in.nextNull();
                    }//else null
                    break;
                default:
                    // skipValue discards the whole value for an unknown id, nested objects and
                    // arrays included.
                    in.skipValue();
            }
        }//end while
        {//end object
            in.endObject();
        }
    }
}
