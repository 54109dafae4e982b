/*
 * Holds a network string and a ThemeSet and streams them as a two-key JSON object. Key names come
 * from numeric ids, through FieldNameWriter on write and FieldIdReader on read. Both directions
 * leave the fields alone while GsonExpose.requireExpose is true.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public class ArticleRef implements Cloneable {
  @JsonKey("network")
  public String network;
  @JsonKey("id")
  public ThemeSet themes;

  @Override
  public Object clone() throws CloneNotSupportedException {
    // The copy is made by serializing this object and parsing the text back; super.clone is never
    // called, so only state that survives the JSON round trip is kept.
    Gson gson = Injector.INSTANCE.gson();
    return gson.fromJson(gson.toJson(this), ArticleRef.class);
  }

  public static ArticleRef copy(ArticleRef source) {
    // Same round trip as clone, but its signature carries no checked exception.
    Gson gson = Injector.INSTANCE.gson();
    return gson.fromJson(gson.toJson(source), ArticleRef.class);
  }

  public final void writeJson(Gson gson, JsonWriter writer, FieldNameWriter fieldWriter) {
    // Any Throwable, IOException included, is caught and passed on unchanged through rethrow, so
    // neither stream method needs a throws clause.
    try {
      writer.beginObject();
      if (((Object) this != network && !GsonExpose.requireExpose(gson))) {
          fieldWriter.writeId(writer, 440);
        Class type;
        Object value;
        type = String.class;
        value = network;
        AdapterResolver.adapterFor(gson, type, value).write(writer, value);
      }if (((Object) this != themes && !GsonExpose.requireExpose(gson))) {
          fieldWriter.writeId(writer, 240);
        Class type;
        Object value;
        type = ThemeSet.class;
        value = themes;
        AdapterResolver.adapterFor(gson, type, value).write(writer, value);
      }writer.endObject();
    }
    catch(Throwable t){
    throw rethrow(t);
    }
  }

  public final void readJson(Gson gson, JsonReader reader, FieldIdReader fieldReader) {
    try {
      reader.beginObject();
      while (reader.hasNext()) {
        int id;
        boolean shouldRead;
        id = fieldReader.readId(reader);
        // A JSON null sets the chosen field to null, and nextNull consumes that token so the next
        // readId starts at a key.
        shouldRead = reader.peek() != JsonToken.NULL;
        if ((GsonExpose.requireExpose(gson))) {
          reader.skipValue();
        } else {
          switch (id) {
          case 590:
            if (shouldRead) {
              themes = gson.getAdapter(ThemeSet.class).read(reader);
            } else {
              themes = null;
              reader.nextNull();
            }
            break;
          case 273:
            if (shouldRead) {
              network = gson.getAdapter(String.class).read(reader);
            } else {
              network = null;
              reader.nextNull();
            }
            break;
          default:
            reader.skipValue();
            break;
          }
        }
      }reader.endObject();
    }
    catch(Throwable t){
    throw rethrow(t);
    }
  }

  // Rethrows a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased, so the original Throwable leaves unchanged; the RuntimeException
    // return type only lets callers write throw rethrow(t).
    throw (T) thrown;
  }
}
