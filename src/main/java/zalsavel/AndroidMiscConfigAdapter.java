/*
 * Adapts AndroidMiscConfig to Gson's write and read contract by handing the stream to the object's
 * own writeTo and readFrom. It passes along the Gson, FieldNameWriter and FieldIdReader it was
 * constructed with.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class AndroidMiscConfigAdapter extends JsonTypeAdapter
		implements GeneratedAdapter {

	public AndroidMiscConfigAdapter(final Gson gson, final FieldIdReader fieldIndexes, final FieldNameWriter fieldNames) {
		this.gson = gson;
		this.fieldIndexes = fieldIndexes;
		this.fieldNames = fieldNames;
	}

	private Gson gson;

	private final FieldNameWriter fieldNames;

	private final FieldIdReader fieldIndexes;

	@Override
	public void write(final JsonWriter jsonWriter, final Object value) throws IOException {
		if (value == null) {
			jsonWriter.nullValue();
		} else {
			((AndroidMiscConfig) value).writeTo(gson, jsonWriter, fieldNames);
		}
	}

	@Override
	public Object read(final JsonReader jsonReader) throws IOException {
		// A JSON null yields null rather than an empty config. skipValue consumes the null token
		// so the caller's reader stays in step.
		if (jsonReader.peek() == JsonToken.NULL) {
			jsonReader.skipValue();
			return null;
		}
		final AndroidMiscConfig value = new AndroidMiscConfig();
		value.readFrom(gson, jsonReader, fieldIndexes);
		return value;
	}
}
