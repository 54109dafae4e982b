/*
 * Maps five manga source settings to and from a JSON object. Each read step, and each field
 * written, first checks GsonExpose.requireExpose(gson); when that returns true, readFrom skips
 * every value and writeTo produces an empty object. Otherwise readFrom dispatches on the int id
 * from FieldIdReader. writeTo emits the fields in a fixed order that differs from declaration
 * order: enable, force usage, favorites migration, source link, then summary.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class MangaSettings
{
  @JsonName(name="enable")
  public boolean enabled;
  @JsonName(name="favorites_migration_enable")
  public boolean favoritesMigrationEnabled;
  /**
   * Holds whatever array Gson's int[] adapter builds, or null after a JSON null is read under id
   * 394.
   */
  @JsonName(name="force_usage_for_sources")
  public int[] forceUsageForSources;
  @JsonName(name="source_info_link")
  public String sourceInfoLink;
  @JsonName(name="show_manga_info_summary")
  public boolean showMangaInfoSummary;
  
  public final void readFrom(Gson gson, JsonReader jsonReader, FieldIdReader fieldNameReader)
    throws IOException
  {
    jsonReader.beginObject();
    while (jsonReader.hasNext())
    {
      int nameInt = fieldNameReader.readFieldId(jsonReader);
      boolean bool1;
      if (jsonReader.peek() != JsonToken.NULL) {
        bool1 = true;
      } else {
        bool1 = false;
      }
      // A continue inside the switch restarts the while loop, so each handled case bypasses the
      // skipValue below. Only the default break, or a true requireExpose, reaches that skipValue.
      if (!GsonExpose.requireExpose(gson))
      {
        switch (nameInt)
        {
        default: 
          break;
        case 384: 
          if (bool1)
          {
            sourceInfoLink = ((String)gson.getAdapter(String.class).read(jsonReader));
            continue;
          }
          sourceInfoLink = null;
          jsonReader.nextNull();
          continue;
        // The three boolean fields are primitives, so a JSON null is consumed and the old value
        // kept. For example, a null under id 67 leaves showMangaInfoSummary false on a new
        // instance, while a null under id 384 sets sourceInfoLink to null.
        case 67: 
          if (bool1) {
            showMangaInfoSummary = ((Boolean)gson.getAdapter(Boolean.class).read(jsonReader)).booleanValue();
          } else {
            jsonReader.nextNull();
          }
          continue;
        case 481: 
          if (bool1) {
            enabled = ((Boolean)gson.getAdapter(Boolean.class).read(jsonReader)).booleanValue();
          } else {
            jsonReader.nextNull();
          }
          continue;
        case 394: 
          if (bool1)
          {
            forceUsageForSources = ((int[])gson.getAdapter(int[].class).read(jsonReader));
            continue;
          }
          forceUsageForSources = null;
          jsonReader.nextNull();
          continue;
        case 149: 
          if (bool1) {
            favoritesMigrationEnabled = ((Boolean)gson.getAdapter(Boolean.class).read(jsonReader)).booleanValue();
          } else {
            jsonReader.nextNull();
          }
          continue;
        }
      }
      // unknown or excluded field
      jsonReader.skipValue();
    }
    jsonReader.endObject();
  }
  
  public final void writeTo(Gson gson, JsonWriter jsonWriter, FieldNameWriter fieldNameWriter)
    throws IOException
  {
    jsonWriter.beginObject();
    // Write ids differ from the ids matched in readFrom; for example, enabled is read as 481 but
    // written as 523, so changing one side leaves the other unchanged.
    if (!GsonExpose.requireExpose(gson))
    {
      fieldNameWriter.writeFieldName(jsonWriter, 523);
      Class localClass1 = Boolean.TYPE;
      Boolean localBoolean = Boolean.valueOf(this.enabled);
      AdapterResolver.resolve(gson, localClass1, localBoolean).write(jsonWriter, localBoolean);
    }
    if (!GsonExpose.requireExpose(gson))
    {
      fieldNameWriter.writeFieldName(jsonWriter, 590);
      // forceUsageForSources may be null, and the resolved adapter then receives that null
      // directly.
      AdapterResolver.resolve(gson, int[].class, this.forceUsageForSources).write(jsonWriter, this.forceUsageForSources);
    }
    if (!GsonExpose.requireExpose(gson))
    {
      fieldNameWriter.writeFieldName(jsonWriter, 382);
      Class localClass2 = Boolean.TYPE;
      Boolean localBoolean = Boolean.valueOf(this.favoritesMigrationEnabled);
      AdapterResolver.resolve(gson, localClass2, localBoolean).write(jsonWriter, localBoolean);
    }
    // always true, so the link is written even when null
    if (((Object)this != this.sourceInfoLink) && (!GsonExpose.requireExpose(gson)))
    {
      fieldNameWriter.writeFieldName(jsonWriter, 602);
      AdapterResolver.resolve(gson, String.class, this.sourceInfoLink).write(jsonWriter, this.sourceInfoLink);
    }
    if (!GsonExpose.requireExpose(gson))
    {
      fieldNameWriter.writeFieldName(jsonWriter, 579);
      Class localClass3 = Boolean.TYPE;
      Boolean localBoolean = Boolean.valueOf(this.showMangaInfoSummary);
      AdapterResolver.resolve(gson, localClass3, localBoolean).write(jsonWriter, localBoolean);
    }
    jsonWriter.endObject();
  }
}
