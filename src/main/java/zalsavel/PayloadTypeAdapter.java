/*
 * Adapts PromotionBanner for Gson, writing JSON null for a null object and otherwise delegating to
 * the banner's writeTo and readFrom with the Gson instance and key mappers given at construction.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class PayloadTypeAdapter extends JsonTypeAdapter implements GeneratedAdapter {

  private Gson gson;

  private FieldNameWriter tagWriter;
  private FieldIdReader tagReader;

  public PayloadTypeAdapter(
      Gson gson,
      FieldIdReader idReader,
      FieldNameWriter nameWriter) {
    this.gson = gson;
    tagReader = idReader;
    tagWriter = nameWriter;
  }

  @Override
  public final void write(JsonWriter out, Object object)
      throws IOException {
    if (object == null) {
      out.nullValue();
      return;
    }
    ((PromotionBanner) object).writeTo(gson, out, tagWriter);
  }

  @Override
  public final Object read(JsonReader in)
      throws IOException {
    PromotionBanner instance;
    if (in.peek() == JsonToken.NULL) {
      in.skipValue();
      instance = null;
    } else {
      // Each read builds a fresh PromotionBanner, so nothing carries over between reads; a null
      // token is consumed and yields null.
      instance = new PromotionBanner();
      instance.readFrom(gson, in, tagReader);
    }
    return instance;
  }
}
