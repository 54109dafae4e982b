/*
 * Stores a header name and value as a row of the RequestHeader table, linked by foreign key to a
 * DownloadTask. A row can be loaded from an Android Cursor, or streamed through Gson by writeJson
 * and readJson. Those two methods name each field by a number that nameWriter and idReader
 * translate to and from JSON keys. When GsonExpose.requireExpose reports true for the given Gson,
 * every field is left out on write and skipped on read.
 */
package com.zalsavel.mangarock.android.lib.model;

import android.database.Cursor;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.zalsavel.mangarock.android.lib.downloads.DownloadTask;

import java.io.IOException;

import zalsavel.AdapterResolver;
import zalsavel.FieldIdReader;
import zalsavel.FieldNameWriter;
import zalsavel.JsonReadable;
import zalsavel.GsonExpose;


@DatabaseTable(tableName = RequestHeader.HEADERS_DB_TABLE)
public class RequestHeader implements JsonReadable {

	public static final String HEADERS_DB_TABLE = "RequestHeader";

	public static final String COLUMN_TASK_ID = "task_id";
	public static final String COLUMN_HEADER = "header";
	public static final String COLUMN_VALUE = "value";

	/**
	 * ORMLite fills this with the generated key when the row is inserted; it stays 0 on a new
	 * instance until an insert, fromCursor or readJson sets it.
	 */
	@DatabaseField(columnName = "id", generatedId = true)
	private int id;

	@DatabaseField(columnName = COLUMN_HEADER)
	public String header;

	@DatabaseField(columnName = COLUMN_VALUE)
	public String value;

	/**
	 * With foreign = true, ORMLite keeps the task's id in the task_id column rather than the whole
	 * task.
	 */
	@DatabaseField(columnName = COLUMN_TASK_ID, foreign = true)
	public DownloadTask mTask;

	/**
	 * ORMLite builds instances through this no-argument constructor before it fills the fields.
	 */
	public RequestHeader() {
	}

	public RequestHeader(String header, String value) {
		this.header = header;
		this.value = value;
	}

	/**
	 * Only id, header and value are read, by column name; mTask is not touched, so it keeps
	 * whatever it held before.
	 */
	public void fromCursor(Cursor cursor) {
		id = cursor.getInt(cursor.getColumnIndex("id"));
		header = cursor.getString(cursor.getColumnIndex(COLUMN_HEADER));
		value = cursor.getString(cursor.getColumnIndex(COLUMN_VALUE));
	}

	// Writes the fields as a JSON object, each under its numeric name id.
	public final void writeJson(Gson gson, JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
		writer.beginObject();
		if (!GsonExpose.requireExpose(gson)) {
			nameWriter.writeName(writer, 240);
			Class<Integer> c = int.class;
			Integer integer = id;
			AdapterResolver.adapterFor(gson, c, integer).write(writer, integer);
		}
		// Comparing this with a String field never finds them equal, so a null header still
		// reaches the adapter, and only the expose check can drop the key.
		if ((Object) this != this.header && !GsonExpose.requireExpose(gson)) {
			nameWriter.writeName(writer, 12);
			Class<String> c = String.class;
			String header = this.header;
			AdapterResolver.adapterFor(gson, c, header).write(writer, header);
		}
		if ((Object) this != this.value && !GsonExpose.requireExpose(gson)) {
			nameWriter.writeName(writer, 373);
			Class<String> c = String.class;
			String value = this.value;
			AdapterResolver.adapterFor(gson, c, value).write(writer, value);
		}
		if ((Object) this != this.mTask && !GsonExpose.requireExpose(gson)) {
			nameWriter.writeName(writer, 529);
			Class<DownloadTask> c = DownloadTask.class;
			DownloadTask mTask = this.mTask;
			AdapterResolver.adapterFor(gson, c, mTask).write(writer, mTask);
		}
		writer.endObject();
	}

	// Reads a JSON object whose keys are mapped to numeric field ids; unknown keys are skipped.
	public final void readJson(Gson gson, JsonReader reader, FieldIdReader idReader) throws IOException {
		reader.beginObject();
		fields: while (reader.hasNext()) {
			int fieldId = idReader.readFieldId(reader);
			// The body runs once per key: each branch either continues with the next key or falls
			// to skipValue and then break.
			while (true) {
				boolean present = reader.peek() != JsonToken.NULL;
				if (!GsonExpose.requireExpose(gson)) {
					switch (fieldId) {
						case 10:
							if (present) {
								header = (String) gson.getAdapter(String.class).read(reader);
								continue fields;
							}
							header = null;
							reader.nextNull();
							continue fields;
						// These ids, like the default case, leave the value to skipValue below, so
						// the reader moves on to the next key.
						case 72:
						case 436:
						case 492:
						case 645:
							break;
						case 142:
							if (present) {
								mTask = (DownloadTask) gson.getAdapter(DownloadTask.class).read(reader);
								continue fields;
							}
							mTask = null;
							reader.nextNull();
							continue fields;
						case 222:
							if (present) {
								value = (String) gson.getAdapter(String.class).read(reader);
								continue fields;
							}
							value = null;
							reader.nextNull();
							continue fields;
						case 590:
							if (present) {
								id = ((Integer) gson.getAdapter(Integer.class).read(reader)).intValue();
								continue fields;
							}
							// A null id is consumed but leaves the field as it was, since an int
							// cannot hold null.
							reader.nextNull();
							continue fields;
						default:
							break;
					}
				}
				reader.skipValue();
				break;
			}
		}
		reader.endObject();
	}

}
