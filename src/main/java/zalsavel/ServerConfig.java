/*
 * Streams five members to and from a JSON object: an address list, an auth string, a
 * string-to-string header map, a Boolean enable flag and a token suffix. The generic members
 * resolve their adapters through ServerAddressListToken and StringMapTypeToken, so Gson sees
 * List<String> and Map<String, String> instead of raw types. write emits enable, address, auth,
 * headers and tokenSuffix in that order. read dispatches on ids from FieldIdReader and accepts
 * them in any order. No GsonExpose check is made in either direction.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ServerConfig {
  @JsonFieldName(value="address")
  public List<String> address = new ArrayList<String>();
  @JsonFieldName(value="auth")
  public String auth;
  /**
   * Has no initializer, so headers stays null until read assigns a map.
   */
  @JsonFieldName(value="headers")
  public Map<String, String> headers;

  @JsonFieldName(value="enable")
  public Boolean enabled;
  @JsonFieldName(value="token_suffix")
  public String tokenSuffix;

  public final void write(Gson gson, JsonWriter writer, FieldNameWriter fieldNameWriter) throws IOException
  {
    writer.beginObject();

    if ((Object) this != this.enabled){
      fieldNameWriter.writeFieldName(writer, 523);
      Boolean value = this.enabled;
      TypeAdapter adapter = AdapterResolver.adapterFor(gson, Boolean.class, value);
      adapter.write(writer, value);
    }

    // This identity test compares the instance with the list; a null list does not match, so the
    // member is still written.
    if (this != this.address){
      fieldNameWriter.writeFieldName(writer, 259);
      // A new token instance is created on each write, and its subclass carries the full
      // List<String> type for the adapter lookup.
      ServerAddressListToken listType = new ServerAddressListToken();
      List list = this.address;
      TypeAdapter adapter = AdapterResolver.adapterForToken(gson, listType, list);
      adapter.write(writer, list);
    }

    if ((Object) this != this.auth){
      fieldNameWriter.writeFieldName(writer, 642);
      String str = this.auth;
      TypeAdapter adapter = AdapterResolver.adapterFor(gson, String.class, str);
      adapter.write(writer, str);
    }

    if (this != this.headers){
      fieldNameWriter.writeFieldName(writer, 78);
      StringMapTypeToken mapType = new StringMapTypeToken();
      Map map = this.headers;
      TypeAdapter adapter = AdapterResolver.adapterForToken(gson, mapType, map);
      adapter.write(writer, map);
    }

    if ((Object) this != this.tokenSuffix){
      fieldNameWriter.writeFieldName(writer, 526);
      String str = this.tokenSuffix;
      TypeAdapter adapter = AdapterResolver.adapterFor(gson, String.class, str);
      adapter.write(writer, str);
    }

    writer.endObject();
  }

  public final void read(Gson gson, JsonReader reader, FieldIdReader fieldIdReader) throws IOException
  {
    reader.beginObject();

    while (reader.hasNext()){
        int fieldId = fieldIdReader.readFieldId(reader);
        boolean hasValue = reader.peek() != JsonToken.NULL;

        switch (fieldId)
        {
        // Unmatched ids skip their value, so the next readFieldId sees a member name.
        default:
          reader.skipValue();
          break;
        case 54:
          if (hasValue)
          {
            TypeAdapter adapter = gson.getAdapter(String.class);
            this.tokenSuffix = ((String)adapter.read(reader));
          }
          else
          {
            this.tokenSuffix = null;
            reader.nextNull();
          }
          break;
        case 112:
          if (hasValue)
          {
            TypeAdapter adapter = gson.getAdapter(String.class);
            this.auth = ((String)adapter.read(reader));
          }
          else
          {
            this.auth = null;
            reader.nextNull();
          }
          break;
        case 252:
          if (hasValue)
          {
            // Reading with the token gives a Map<String, String> adapter; a JSON null clears
            // headers to null instead.
            TypeAdapter adapter = gson.getAdapter(new StringMapTypeToken());
            this.headers = ((Map)adapter.read(reader));
          }
          else
          {
            this.headers = null;
            reader.nextNull();
          }
          break;
        case 481:
          if (hasValue)
          {
            TypeAdapter adapter = gson.getAdapter(Boolean.class);
            this.enabled = ((Boolean)adapter.read(reader));
          }
          else
          {
            this.enabled = null;
            reader.nextNull();
          }
          break;
        case 640:
          if (hasValue)
          {
            TypeAdapter adapter = gson.getAdapter(new ServerAddressListToken());
            // A non-null array replaces the initial empty list entirely rather than adding to it.
            this.address = ((List)adapter.read(reader));
          }
          else
          {
            this.address = null;
            reader.nextNull();
          }
          break;
        }
    }
    reader.endObject();
  }
}
