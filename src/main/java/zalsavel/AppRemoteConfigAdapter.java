/*
 * Bridges AppRemoteConfig to Gson in the same way as the misc-config adapter. write and read
 * delegate to the object's writeTo and readFrom, using the stored Gson, name writer and id reader.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class AppRemoteConfigAdapter extends JsonTypeAdapter
		implements GeneratedAdapter {

	public AppRemoteConfigAdapter(final Gson gson, final FieldIdReader fieldIndexes, final FieldNameWriter fieldNames) {
		this.gson = gson;
		this.fieldIndexes = fieldIndexes;
		this.fieldNames = fieldNames;
	}

	private Gson gson;

	private final FieldNameWriter fieldNames;

	private final FieldIdReader fieldIndexes;

	@Override
	public void write(final JsonWriter jsonWriter, final Object value) throws IOException {
		// A null config is written as a JSON null rather than an empty object, and read() turns
		// that null back into null.
		if (value == null) {
			jsonWriter.nullValue();
		} else {
			((AppRemoteConfig) value).writeTo(gson, jsonWriter, fieldNames);
		}
	}

	@Override
	public Object read(final JsonReader jsonReader) throws IOException {
		if (jsonReader.peek() == JsonToken.NULL) {
			jsonReader.skipValue();
			return null;
		}
		final AppRemoteConfig value = new AppRemoteConfig();
		value.readFrom(gson, jsonReader, fieldIndexes);
		return value;
	}
}
