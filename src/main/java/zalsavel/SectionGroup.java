/*
 * Pairs a tracking id with an array of sections and converts both to and from a JSON object. write
 * leaves out null fields, and read maps each incoming key id to a field, delegating the array to
 * Gson's adapter for Section[].
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class SectionGroup {

  @SerializedField(name = "tracking_id")
  public String trackingId;

  @SerializedField(name = "sections")
  public Section[] sections;

  public final void write(
      final Gson gson,
      JsonWriter out,
      FieldNameWriter nameWriter) throws IOException {
    out.beginObject();
    if (trackingId != null) {
      nameWriter.writeId(out, 658);
      String o = trackingId;
      AdapterResolver.resolve(gson, String.class, o).write(out, o);
    }
    // Only null is omitted; an empty array still produces the key.
    if (sections != null) {
      nameWriter.writeId(out, 179);
      Section[] o = sections;
      TypeAdapter tta = AdapterResolver.resolve(gson, Section[].class, o);
      tta.write(out, o);
    }
    out.endObject();
  }

  public final void read(
      final Gson gson,
      JsonReader in,
      FieldIdReader idReader) throws IOException {
    in.beginObject();
    while (in.hasNext()) {
      int f = idReader.readId(in);
      final boolean isNotNull = in.peek() != JsonToken.NULL;
      switch (f) {
        case 146: {
          if (isNotNull) {
            TypeAdapter typeAdapter = gson.getAdapter(String.class);
            String fieldValue = (String) typeAdapter.read(in);
            trackingId = fieldValue;
          } else {
            trackingId = null;
            in.nextNull();
          }
          break;
        }
        case 516: {
          if (isNotNull) {
            // The Section[] adapter reads the whole JSON array, so each element goes through
            // whatever adapter Gson holds for Section.
            TypeAdapter typeAdapter = gson.getAdapter(Section[].class);
            Section[] fieldValue = (Section[]) typeAdapter.read(in);
            sections = fieldValue;
          } else {
            sections = null;
            in.nextNull();
          }
          break;
        }
        default: {
          // Unknown keys are skipped in full, keeping the reader aligned for the next id.
          in.skipValue();
          break;
        }
      }
    }
    in.endObject();
  }
}
