/*
 * Holds the misc config, a push config and a reading-break Duration, and serializes them by hand
 * in the same pattern as AndroidMiscConfig. writeTo emits misc, push and reading break in that
 * order, naming each through FieldNameWriter. readFrom accepts keys in any order and maps the int
 * from FieldIdReader to a field. Nested values go through the adapter that AdapterResolver or
 * gson.getAdapter returns for their type, so the nested AndroidMiscConfig is handled by whatever
 * adapter gson holds for that class.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class AppRemoteConfig {

	@JsonField(value = "rofmr_android_misc_config")
	public AndroidMiscConfig miscConfig;

	@JsonField(value = "rofmr_android_push_config")
	public TopicsPayload pushConfig;

	@JsonField(value = "reading_break")
	public Duration readingBreak;

	public final void writeTo(final Gson gson, final JsonWriter jsonWriter, final FieldNameWriter fieldNameWriter) throws IOException {
		jsonWriter.beginObject();
		if ((Object) this != miscConfig) {
			fieldNameWriter.writeName(jsonWriter, 344);
			Class<AndroidMiscConfig> type = AndroidMiscConfig.class;
			AndroidMiscConfig value = miscConfig;
			AdapterResolver.resolve(gson, type, value).write(jsonWriter, value);
		}
		if ((Object) this != pushConfig) {
			fieldNameWriter.writeName(jsonWriter, 488);
			Class<TopicsPayload> type = TopicsPayload.class;
			TopicsPayload value = pushConfig;
			AdapterResolver.resolve(gson, type, value).write(jsonWriter, value);
		}
		if ((Object) this != readingBreak) {
			fieldNameWriter.writeName(jsonWriter, 67);
			Class<Duration> type = Duration.class;
			Duration value = readingBreak;
			AdapterResolver.resolve(gson, type, value).write(jsonWriter, value);
		}
		jsonWriter.endObject();
	}

	public final void readFrom(final Gson gson, final JsonReader jsonReader, final FieldIdReader fieldIdReader) throws IOException {
		jsonReader.beginObject();
		while (jsonReader.hasNext()) {
			final int fieldIndex = fieldIdReader.readFieldId(jsonReader);
			// Tested once per key, before dispatch, so every branch can choose between reading a
			// value and consuming a null.
			final boolean notNull = jsonReader.peek() != JsonToken.NULL;
			switch (fieldIndex) {
				// In this case and the other two, a JSON null clears the field instead of keeping
				// an earlier value. This matters if readFrom fills an object that already holds
				// data.
				case 389:
					if (notNull) {
						com.google.gson.TypeAdapter<Duration> delegate = gson.getAdapter(Duration.class);
						Duration value = delegate.read(jsonReader);
						readingBreak = value;
					} else {
						readingBreak = null;
						jsonReader.nextNull();
					}
					break;

				case 491:
					if (notNull) {
						com.google.gson.TypeAdapter<TopicsPayload> delegate = gson.getAdapter(TopicsPayload.class);
						TopicsPayload value = delegate.read(jsonReader);
						pushConfig = value;
					} else {
						pushConfig = null;
						jsonReader.nextNull();
					}
					break;

				case 605:
					if (notNull) {
						com.google.gson.TypeAdapter<AndroidMiscConfig> delegate = gson.getAdapter(AndroidMiscConfig.class);
						AndroidMiscConfig value = delegate.read(jsonReader);
						miscConfig = value;
					} else {
						miscConfig = null;
						jsonReader.nextNull();
					}
					break;

				// Unrecognised indexes are skipped together with their whole value, so extra keys
				// in the input do not stop parsing.
				default:
					jsonReader.skipValue();
					break;
			}
		}
		jsonReader.endObject();
	}
}
