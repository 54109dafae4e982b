/*
 * Holds seven long settings, three retry values, three diff values and a threshold, and reads and
 * writes them as one JSON object. writeJson emits every field in a fixed order: it names each key
 * through FieldNameWriter from a numeric id, then writes the boxed value with the adapter that
 * AdapterResolver picks for long. readJson accepts keys in any order, turns each name into an id
 * with FieldIdReader and assigns the matching field. While GsonExpose.requireExpose is true,
 * nothing is written and every incoming value is skipped.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class RetryConfig {
  @JsonKey("retry1")
  public long retry1;
  @JsonKey("retry2")
  public long retry2;
  @JsonKey("retry3")
  public long retry3;
  @JsonKey("diff1")
  public long diff1;
  @JsonKey("diff2")
  public long diff2;
  @JsonKey("diff3")
  public long diff3;
  @JsonKey("threshold")
  public long threshold;


  public final void writeJson(Gson gson, JsonWriter writer, FieldNameWriter fieldWriter) throws IOException {
    writer.beginObject();
    // Unlike the reference fields elsewhere, these have no null case, because primitives always
    // hold a value; each key is written whenever exposure is not required.
    if ((!GsonExpose.requireExpose(gson))) {
        fieldWriter.writeId(writer, 511);
      Class type;
      Object value;
      // The long is boxed into value, so one Object-typed write path serves every field.
      type = long.class;
      value = retry1;
      AdapterResolver.adapterFor(gson, type, value).write(writer, value);
    }if ((!GsonExpose.requireExpose(gson))) {
        fieldWriter.writeId(writer, 343);
      Class type;
      Object value;
      type = long.class;
      value = retry2;
      AdapterResolver.adapterFor(gson, type, value).write(writer, value);
    }if ((!GsonExpose.requireExpose(gson))) {
        fieldWriter.writeId(writer, 364);
      Class type;
      Object value;
      type = long.class;
      value = retry3;
      AdapterResolver.adapterFor(gson, type, value).write(writer, value);
    }if ((!GsonExpose.requireExpose(gson))) {
        fieldWriter.writeId(writer, 267);
      Class type;
      Object value;
      type = long.class;
      value = diff1;
      AdapterResolver.adapterFor(gson, type, value).write(writer, value);
    }if ((!GsonExpose.requireExpose(gson))) {
        fieldWriter.writeId(writer, 185);
      Class type;
      Object value;
      type = long.class;
      value = diff2;
      AdapterResolver.adapterFor(gson, type, value).write(writer, value);
    }if ((!GsonExpose.requireExpose(gson))) {
        fieldWriter.writeId(writer, 48);
      Class type;
      Object value;
      type = long.class;
      value = diff3;
      AdapterResolver.adapterFor(gson, type, value).write(writer, value);
    }if ((!GsonExpose.requireExpose(gson))) {
        fieldWriter.writeId(writer, 404);
      Class type;
      Object value;
      type = long.class;
      value = threshold;
      AdapterResolver.adapterFor(gson, type, value).write(writer, value);
    }writer.endObject();
  }

  public final void readJson(Gson gson, JsonReader reader, FieldIdReader fieldReader) throws IOException {
    reader.beginObject();
    while (reader.hasNext()) {
      int id;
      boolean shouldRead;
      id = fieldReader.readId(reader);
      // The null check must come first: the Long adapter's result is unboxed into a primitive
      // field, and a null Long would throw NullPointerException.
      shouldRead = reader.peek() != JsonToken.NULL;
      if ((GsonExpose.requireExpose(gson))) {
        reader.skipValue();
      } else {
        switch (id) {
        case 535:
          if (shouldRead) {
            retry3 = gson.getAdapter(Long.class).read(reader);
          } else {
            // A JSON null only consumes the token and keeps the field's prior value; on a fresh
            // RetryConfig, for example, a null for any key leaves that field at 0.
            reader.nextNull();
          }
          break;
        case 581:
          if (shouldRead) {
            retry1 = gson.getAdapter(Long.class).read(reader);
          } else {
            reader.nextNull();
          }
          break;
        case 445:
          if (shouldRead) {
            diff3 = gson.getAdapter(Long.class).read(reader);
          } else {
            reader.nextNull();
          }
          break;
        case 424:
          if (shouldRead) {
            retry2 = gson.getAdapter(Long.class).read(reader);
          } else {
            reader.nextNull();
          }
          break;
        case 332:
          if (shouldRead) {
            diff1 = gson.getAdapter(Long.class).read(reader);
          } else {
            reader.nextNull();
          }
          break;
        case 410:
          if (shouldRead) {
            diff2 = gson.getAdapter(Long.class).read(reader);
          } else {
            reader.nextNull();
          }
          break;
        case 472:
          if (shouldRead) {
            threshold = gson.getAdapter(Long.class).read(reader);
          } else {
            reader.nextNull();
          }
          break;
        default:
          // Keys whose id matches no field are skipped whole, so extra keys in the input are
          // tolerated.
          reader.skipValue();
          break;
        }
      }
    }reader.endObject();
  }
}
