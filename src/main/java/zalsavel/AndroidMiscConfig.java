/*
 * Holds three settings and serializes them by hand over Gson's streaming reader and writer.
 * writeTo emits one JSON object: FieldNameWriter writes each property name from an int, and each
 * value is written by the adapter that AdapterResolver returns for its type and value. readFrom
 * walks an object, turns each name into an int with FieldIdReader and dispatches on that int.
 * AndroidMiscConfigAdapter calls both methods and supplies its own name writer and id reader.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class AndroidMiscConfig {

	@JsonField(value = "id")
	public String configId;

	@JsonField(value = "definitive_promotion_banner")
	public PromotionBanner definitivePromotionBanner;

	@JsonField(value = "use_cloud_flare_for_connections")
	public boolean useCloudFlareForConnections;

	/**
	 * Writes the banner, then the flag, then the id. The flag is boxed so it takes the same
	 * resolve-and-write path as the object fields.
	 */
	public final void writeTo(final Gson gson, final JsonWriter jsonWriter, final FieldNameWriter fieldNameWriter) throws IOException {
		jsonWriter.beginObject();
		if ((Object) this != definitivePromotionBanner) {
			fieldNameWriter.writeName(jsonWriter, 229);
			Class<PromotionBanner> bannerType = PromotionBanner.class;
			PromotionBanner banner = definitivePromotionBanner;
			AdapterResolver.resolve(gson, bannerType, banner).write(jsonWriter, banner);
		}
		fieldNameWriter.writeName(jsonWriter, 186);
		Class<Boolean> flagType = boolean.class;
		Boolean flag = useCloudFlareForConnections;
		AdapterResolver.resolve(gson, flagType, flag).write(jsonWriter, flag);
		if ((Object) this != configId) {
			fieldNameWriter.writeName(jsonWriter, 240);
			Class<String> idType = String.class;
			String id = configId;
			AdapterResolver.resolve(gson, idType, id).write(jsonWriter, id);
		}
		jsonWriter.endObject();
	}

	public final void readFrom(final Gson gson, final JsonReader jsonReader, final FieldIdReader fieldIdReader) throws IOException {
		jsonReader.beginObject();
		while (jsonReader.hasNext()) {
			final int fieldIndex = fieldIdReader.readFieldId(jsonReader);
			// Peeked before the switch so each case either reads a value or consumes the null with
			// nextNull. An unconsumed value would leave the reader out of step when the next name
			// is read.
			final boolean notNull = jsonReader.peek() != JsonToken.NULL;
			switch (fieldIndex) {
				// A JSON null leaves the primitive flag unchanged, which is false on a fresh
				// instance, because a boolean cannot hold null.
				case 416:
					if (notNull) {
						com.google.gson.TypeAdapter<Boolean> delegate = gson.getAdapter(Boolean.class);
						Boolean value = delegate.read(jsonReader);
						useCloudFlareForConnections = value;
					} else {
						jsonReader.nextNull();
					}
					break;

				case 430:
					if (notNull) {
						com.google.gson.TypeAdapter<PromotionBanner> delegate = gson.getAdapter(PromotionBanner.class);
						PromotionBanner value = delegate.read(jsonReader);
						definitivePromotionBanner = value;
					} else {
						definitivePromotionBanner = null;
						jsonReader.nextNull();
					}
					break;

				case 590:
					if (notNull) {
						com.google.gson.TypeAdapter<String> delegate = gson.getAdapter(String.class);
						String value = delegate.read(jsonReader);
						configId = value;
					} else {
						configId = null;
						jsonReader.nextNull();
					}
					break;

				// Unknown indexes are skipped together with their whole value, nested objects
				// included.
				default:
					jsonReader.skipValue();
					break;
			}
		}
		jsonReader.endObject();
	}
}
