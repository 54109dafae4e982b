/*
 * Gson type adapter for ServerEndpoints. It keeps the Gson instance and the field id reader and
 * name writer given at construction, and passes them to ServerEndpoints.writeTo and readFrom. It
 * adds only JSON null handling on both sides.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Adapter that reads and writes {@link ServerEndpoints}.
 */
public final class ServerEndpointsAdapter extends JsonTypeAdapter implements GeneratedAdapter {

	private Gson gson;
	private FieldIdReader reader;
	private FieldNameWriter writer;

	public ServerEndpointsAdapter(Gson gson, FieldIdReader reader, FieldNameWriter writer) {
		this.gson = gson;
		this.reader = reader;
		this.writer = writer;
	}

	@Override
	public final void write(JsonWriter writer, Object source) throws IOException {
		// A null source becomes a JSON null, so writeTo is never called on null.
		if (source == null) {
			writer.nullValue();
			return;
		}
		((ServerEndpoints) source).writeTo(gson, writer, this.writer);
	}

	@Override
	public final Object read(JsonReader reader) throws IOException {
		ServerEndpoints serverEndpoints;
		if (reader.peek() == JsonToken.NULL) {
			// A JSON null is consumed and gives null rather than an empty ServerEndpoints.
			reader.skipValue();
			serverEndpoints = null;
		} else {
			serverEndpoints = new ServerEndpoints();
			// A new instance is filled by readFrom, so endpoints absent from the JSON stay null.
			serverEndpoints.readFrom(gson, reader, this.reader);
		}
		return serverEndpoints;
	}
}
