/*
 * Gift feature settings, covering two switches, a reward string, a delay, an item limit and
 * positions, with hand-written JSON serialization. Whenever the excluder check passes, writeTo
 * emits the four primitive fields, adds reward only when it is non-null, and passes each value to
 * the adapter AdapterResolver chooses for its type. readFrom maps each key to a numeric id through
 * FieldIdReader and assigns the matching field through gson's adapters. Every field is gated by
 * GsonExpose.requireExpose on gson's excluder, on both the write side and the read side.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.internal.Excluder;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class GiftConfig {

    private transient SizeSettings cache;

    @SerializedField(value = "enable")
    public boolean enabled;

    @SerializedField(value = "enable_for_premium_users")
    public boolean enabledForPremiumUsers;

    @SerializedField(value = "reward")
    private String reward;

    @SerializedField(value = "time_till_next_gift")
    public long timeTillNextGift;

    @SerializedField(value = "gift_max_number_of_items")
    public int giftMaxNumberOfItems;

    @SerializedField(value = "gift_positions")
    public SectionConfig giftPositions;

    public final void writeTo(Gson gson, JsonWriter writer, FieldNameWriter fieldNameWriter) throws IOException {
        writer.beginObject();
        Excluder excluder = gson.excluder();
        if (!GsonExpose.requireExpose(excluder)) {
            fieldNameWriter.writeFieldName(writer, 523);
            // The primitive is boxed and resolved through Boolean.TYPE, so the adapter for the
            // primitive type is used. A false value is written, not omitted.
            AdapterResolver.resolve(gson, Boolean.TYPE, Boolean.valueOf(enabled)).write(writer, Boolean.valueOf(enabled));
        }
        Excluder excluder1 = gson.excluder();
        if (!GsonExpose.requireExpose(excluder1)) {
            fieldNameWriter.writeFieldName(writer, 24);
            AdapterResolver.resolve(gson, Boolean.TYPE, Boolean.valueOf(enabledForPremiumUsers)).write(writer, Boolean.valueOf(enabledForPremiumUsers));
        }
        // Only reward is null-checked here, so a null reward is left out of the output rather than
        // written as JSON null.
        if (reward != null) {
            Excluder excluder2 = gson.excluder();
            if (!GsonExpose.requireExpose(excluder2)) {
                fieldNameWriter.writeFieldName(writer, 468);
                AdapterResolver.resolve(gson, String.class, reward).write(writer, reward);
            }
        }
        Excluder excluder3 = gson.excluder();
        if (!GsonExpose.requireExpose(excluder3)) {
            fieldNameWriter.writeFieldName(writer, 82);
            AdapterResolver.resolve(gson, Long.TYPE, Long.valueOf(timeTillNextGift)).write(writer, Long.valueOf(timeTillNextGift));
        }
        Excluder excluder4 = gson.excluder();
        if (!GsonExpose.requireExpose(excluder4)) {
            fieldNameWriter.writeFieldName(writer, 217);
            AdapterResolver.resolve(gson, Integer.TYPE, Integer.valueOf(giftMaxNumberOfItems)).write(writer, Integer.valueOf(giftMaxNumberOfItems));
        }
        if ((Object) this != giftPositions) {
            Excluder excluder5 = gson.excluder();
            if (!GsonExpose.requireExpose(excluder5)) {
                fieldNameWriter.writeFieldName(writer, 297);
                AdapterResolver.resolve(gson, SectionConfig.class, giftPositions).write(writer, giftPositions);
            }
        }
        writer.endObject();
    }

    /**
     * Parses one JSON object from its opening brace to its closing one. Keys may appear in any
     * order, and if a key appears twice the later value wins.
     */
    public final void readFrom(Gson gson, JsonReader reader, FieldIdReader fieldNameReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            int enabled = fieldNameReader.readFieldId(reader);
            // True when the next value is not JSON null.
            boolean isPeekNull = reader.peek() != JsonToken.NULL;
            Excluder excluder = gson.excluder();
            if (GsonExpose.requireExpose(excluder)) {
                reader.skipValue();
            } else {
                // The switch is on the numeric id from fieldNameReader, not on the key text. These
                // ids differ from the ones writeTo passes for the same fields.
                switch (enabled) {
                    case 13:
                        if (isPeekNull) {
                            giftPositions = (SectionConfig) gson.getAdapter(SectionConfig.class).read(reader);
                            break;
                        } else {
                            // For object and string fields, an explicit JSON null clears the
                            // field.
                            giftPositions = null;
                            reader.nextNull();
                            break;
                        }
                    case 55:
                        if (isPeekNull) {
                            reward = (String) gson.getAdapter(String.class).read(reader);
                            break;
                        } else {
                            reward = null;
                            reader.nextNull();
                            break;
                        }
                    case 292:
                        if (isPeekNull) {
                            enabledForPremiumUsers = (Boolean) gson.getAdapter(Boolean.class).read(reader);
                            break;
                        } else {
                            // For primitive fields, a JSON null is consumed but the field keeps
                            // its previous value. For example, a null for enabledForPremiumUsers
                            // on a new object leaves it false.
                            reader.nextNull();
                            break;
                        }
                    case 412:
                        if (isPeekNull) {
                            giftMaxNumberOfItems = ((Integer) gson.getAdapter(Integer.class).read(reader)).intValue();
                            break;
                        } else {
                            reader.nextNull();
                            break;
                        }
                    case 481:
                        if (isPeekNull) {
                            this.enabled = (Boolean) gson.getAdapter(Boolean.class).read(reader);
                            break;
                        } else {
                            reader.nextNull();
                            break;
                        }
                    case 573:
                        if (isPeekNull) {
                            // The delay is stored as a long, so values beyond the int range, such
                            // as 3000000000, still fit.
                            timeTillNextGift = ((Long) gson.getAdapter(Long.class).read(reader)).longValue();
                            break;
                        } else {
                            reader.nextNull();
                            break;
                        }
                    // Ids with no matching field are skipped together with their whole value,
                    // including any nested objects.
                    default:
                        reader.skipValue();
                        break;
                }
            }
        }
        reader.endObject();
    }

}
