/*
 * Holds two strings, bannerUrl and appLink, and streams them to and from JSON by hand. writeTo
 * emits bannerUrl then appLink under names written by FieldNameWriter from ints. readFrom maps
 * each int returned by FieldIdReader to one of the two fields.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class PromotionBanner {

	@JsonField(value = "app_link")
	public String appLink;

	@JsonField(value = "banner_url")
	public String bannerUrl;

	public final void writeTo(final Gson gson, final JsonWriter jsonWriter, final FieldNameWriter fieldNameWriter) throws IOException {
		jsonWriter.beginObject();
		if ((Object) this != bannerUrl) {
			fieldNameWriter.writeName(jsonWriter, 595);
			Class<String> type = String.class;
			String value = bannerUrl;
			AdapterResolver.resolve(gson, type, value).write(jsonWriter, value);
		}
		if ((Object) this != appLink) {
			fieldNameWriter.writeName(jsonWriter, 441);
			Class<String> type = String.class;
			String value = appLink;
			AdapterResolver.resolve(gson, type, value).write(jsonWriter, value);
		}
		jsonWriter.endObject();
	}

	public final void readFrom(final Gson gson, final JsonReader jsonReader, final FieldIdReader fieldIdReader) throws IOException {
		jsonReader.beginObject();
		while (jsonReader.hasNext()) {
			final int fieldIndex = fieldIdReader.readFieldId(jsonReader);
			// Null is detected before the switch. For both fields a JSON null sets the field to
			// null, and nextNull consumes the token so the next name can be read.
			final boolean notNull = jsonReader.peek() != JsonToken.NULL;
			switch (fieldIndex) {
				case 397:
					if (notNull) {
						com.google.gson.TypeAdapter<String> delegate = gson.getAdapter(String.class);
						String value = delegate.read(jsonReader);
						bannerUrl = value;
					} else {
						bannerUrl = null;
						jsonReader.nextNull();
					}
					break;

				case 551:
					if (notNull) {
						com.google.gson.TypeAdapter<String> delegate = gson.getAdapter(String.class);
						String value = delegate.read(jsonReader);
						appLink = value;
					} else {
						appLink = null;
						jsonReader.nextNull();
					}
					break;

				// Any other index is skipped along with its value, so extra keys in a banner
				// object do not stop parsing.
				default:
					jsonReader.skipValue();
					break;
			}
		}
		jsonReader.endObject();
	}
}
