/*
 * Holds nine server endpoint URLs as strings and serializes them to and from a JSON object by
 * hand. writeTo emits each field under a name produced by a FieldNameWriter from a fixed number
 * and writes its value through a String adapter from AdapterResolver. readFrom turns each incoming
 * name into a number with a FieldIdReader and assigns the matching field. On both sides a true
 * result from GsonExpose.requireExpose drops every field.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ServerEndpoints {
	/**
	 * The SerializedKey names are not read by writeTo or readFrom, which identify fields only by
	 * numbers.
	 */
	@SerializedKey(value = "rofmr_oid_thumbnail_services_server_endpoint")
	public String oidThumbnailServicesEndpoint;
	@SerializedKey(value = "ads-mediation-endpoint")
	public String adsMediationEndpoint;
	@SerializedKey(value = "rofmr_meta_data_server_endpoint")
	public String metaDataServerEndpoint;
	@SerializedKey(value = "rofmr_thumbnail_services_server_endpoint")
	public String thumbnailServicesEndpoint;
	@SerializedKey(value = "rofmr_api_server_endpoint")
	public String apiServerEndpoint;
	@SerializedKey(value = "rofmr_image_resize_server_endpoint")
	public String imageResizeServerEndpoint;
	@SerializedKey(value = "rofmr_parse_server_endpoint")
	public String parseServerEndpoint;
	@SerializedKey(value = "rofmr_push_server_endpoint")
	public String pushServerEndpoint;
	@SerializedKey(value = "rofmr_geo_server_endpoint")
	public String geoServerEndpoint;


	/**
	 * Writes one JSON object whose fields come in a fixed order, meta data endpoint first and OID
	 * thumbnail endpoint last, each name before its value.
	 */
	public final void writeTo(Gson gson, JsonWriter writer, FieldNameWriter fieldNameWriter) throws IOException {
		writer.beginObject();

		// This object is never the same reference as a String field, so the test passes for every
		// value, null included; only requireExpose can omit the field.
		if ((Object) this != metaDataServerEndpoint) {
			if (!GsonExpose.requireExpose(gson)) {
				// The name must precede the value, because Gson's JsonWriter refuses a value
				// inside an object without a pending name.
				fieldNameWriter.writeName(writer, 138);
				String serverEndpoint = metaDataServerEndpoint;
				// The adapter is resolved for each field; a null endpoint is handed to the adapter
				// unchanged.
				AdapterResolver.<String>resolve(gson, String.class, serverEndpoint).write(writer, serverEndpoint);
			}
		}
		if ((Object) this != apiServerEndpoint) {
			if (!GsonExpose.requireExpose(gson)) {
				fieldNameWriter.writeName(writer, 486);
				String serverEndpoint = apiServerEndpoint;
				AdapterResolver.<String>resolve(gson, String.class, apiServerEndpoint).write(writer, serverEndpoint);
			}
		}
		if ((Object) this != thumbnailServicesEndpoint) {
			if (!GsonExpose.requireExpose(gson)) {
				fieldNameWriter.writeName(writer, 18);
				String serverEndpoint = thumbnailServicesEndpoint;
				AdapterResolver.<String>resolve(gson, String.class, thumbnailServicesEndpoint).write(writer, serverEndpoint);
			}
		}
		if ((Object) this != imageResizeServerEndpoint) {
			if (!GsonExpose.requireExpose(gson)) {
				fieldNameWriter.writeName(writer, 435);
				String serverEndpoint = imageResizeServerEndpoint;
				AdapterResolver.<String>resolve(gson, String.class, imageResizeServerEndpoint).write(writer, serverEndpoint);
			}
		}
		if ((Object) this != parseServerEndpoint) {
			if (!GsonExpose.requireExpose(gson)) {
				fieldNameWriter.writeName(writer, 347);
				String serverEndpoint = parseServerEndpoint;
				AdapterResolver.<String>resolve(gson, String.class, parseServerEndpoint).write(writer, serverEndpoint);
			}
		}
		if ((Object) this != geoServerEndpoint) {
			if (!GsonExpose.requireExpose(gson)) {
				fieldNameWriter.writeName(writer, 581);
				String serverEndpoint = geoServerEndpoint;
				AdapterResolver.<String>resolve(gson, String.class, geoServerEndpoint).write(writer, serverEndpoint);
			}
		}
		if ((Object) this != adsMediationEndpoint) {
			if (!GsonExpose.requireExpose(gson)) {
				fieldNameWriter.writeName(writer, 445);
				String serverEndpoint = adsMediationEndpoint;
				AdapterResolver.<String>resolve(gson, String.class, adsMediationEndpoint).write(writer, serverEndpoint);
			}
		}
		if ((Object) this != pushServerEndpoint) {
			if (!GsonExpose.requireExpose(gson)) {
				fieldNameWriter.writeName(writer, 383);
				String serverEndpoint = pushServerEndpoint;
				AdapterResolver.<String>resolve(gson, String.class, pushServerEndpoint).write(writer, serverEndpoint);
			}
		}
		if ((Object) this != oidThumbnailServicesEndpoint) {
			if (!GsonExpose.requireExpose(gson)) {
				fieldNameWriter.writeName(writer, 136);
				String serverEndpoint = oidThumbnailServicesEndpoint;
				AdapterResolver.<String>resolve(gson, String.class, oidThumbnailServicesEndpoint).write(writer, serverEndpoint);
			}
		}
		// The object is closed even when every field was omitted, so the output is at least {}.
		writer.endObject();
	}

	/**
	 * Keys missing from the input leave their fields untouched, so on a new instance they stay
	 * null; a repeated key keeps its last value.
	 */
	public final void readFrom(Gson gson, JsonReader reader, FieldIdReader fieldIdReader) throws IOException {
		reader.beginObject();
		while (reader.hasNext()) {
			// Reading the id consumes the name, so the next token is the value; peek records
			// whether that value is a JSON null.
			int id = fieldIdReader.readId(reader);
			boolean peek = (reader.peek() != JsonToken.NULL);
			// When requireExpose returns true, every value is skipped and no field changes.
			if (!GsonExpose.requireExpose(gson)) {

				switch (id) {
					case 426:
						// A non-null value goes through Gson's String adapter; a JSON null sets
						// the field to null and is consumed with nextNull to keep the reader
						// aligned.
						if (peek) {
							apiServerEndpoint = gson.getAdapter(String.class).read(reader);
						} else {
							apiServerEndpoint = null;
							reader.nextNull();
						}
						break;
					case 187:
						if (peek) {
							parseServerEndpoint = gson.getAdapter(String.class).read(reader);
						} else {
							parseServerEndpoint = null;
							reader.nextNull();
						}
						break;
					case 400:
						if (peek) {
							pushServerEndpoint = gson.getAdapter(String.class).read(reader);
						} else {
							pushServerEndpoint = null;
							reader.nextNull();
						}
						break;
					case 366:
						if (peek) {
							thumbnailServicesEndpoint = gson.getAdapter(String.class).read(reader);
						} else {
							thumbnailServicesEndpoint = null;
							reader.nextNull();
						}
						break;
					case 81:
						if (peek) {
							imageResizeServerEndpoint = gson.getAdapter(String.class).read(reader);
						} else {
							imageResizeServerEndpoint = null;
							reader.nextNull();
						}
						break;
					case 594:
						if (peek) {
							adsMediationEndpoint = gson.getAdapter(String.class).read(reader);
						} else {
							adsMediationEndpoint = null;
							reader.nextNull();
						}
						break;
					case 428:
						if (peek) {
							metaDataServerEndpoint = gson.getAdapter(String.class).read(reader);
						} else {
							metaDataServerEndpoint = null;
							reader.nextNull();
						}
						break;
					case 197:
						if (peek) {
							geoServerEndpoint = gson.getAdapter(String.class).read(reader);
						} else {
							geoServerEndpoint = null;
							reader.nextNull();
						}
						break;
					case 94:
						if (peek) {
							oidThumbnailServicesEndpoint = gson.getAdapter(String.class).read(reader);
						} else {
							oidThumbnailServicesEndpoint = null;
							reader.nextNull();
						}
						break;
					default:
						// An unknown id is skipped as one whole value, nested objects included, so
						// extra keys do not break parsing.
						reader.skipValue();
						break;
				}
			} else {
				reader.skipValue();
			}
		}
		// endObject succeeds because the loop consumed every member, known or not.
		reader.endObject();
	}
}
