/*
 * Holds four integer amounts for signup, invites, rewarded videos and downloads, and streams them
 * to and from a JSON object through Gson. writeJson always emits all four in a fixed order under
 * FieldNameWriter ids. readJson matches ids from FieldIdReader back to the fields.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class RewardConfig {
    @JsonKey(value = "download_cost")
    public int downloadCost;
    @JsonKey(value = "invite_friend_reward")
    public int inviteFriendReward;
    @JsonKey(value = "rewarded_video_reward")
    public int rewardedVideoReward;
    @JsonKey(value = "signup_reward")
    public int signupReward;

    /**
     * There are no guards: each primitive int is written every time, boxed with Integer.valueOf
     * and passed with Integer.TYPE so the adapter is chosen for primitive int.
     */
    public final void writeJson(Gson gson, JsonWriter jsonWriter, FieldNameWriter fieldNameWriter) throws IOException {
        jsonWriter.beginObject();
        fieldNameWriter.writeFieldId(jsonWriter, 431);
        Class<Integer> intClass = Integer.TYPE;
        Integer num = Integer.valueOf(this.signupReward);
        AdapterResolver.forClass(gson, intClass, num).write(jsonWriter, num);
        fieldNameWriter.writeFieldId(jsonWriter, 273);
        Class<Integer> intClass2 = Integer.TYPE;
        Integer num2 = Integer.valueOf(this.inviteFriendReward);
        AdapterResolver.forClass(gson, intClass2, num2).write(jsonWriter, num2);
        fieldNameWriter.writeFieldId(jsonWriter, 127);
        Class<Integer> intClass3 = Integer.TYPE;
        Integer num3 = Integer.valueOf(this.rewardedVideoReward);
        AdapterResolver.forClass(gson, intClass3, num3).write(jsonWriter, num3);
        fieldNameWriter.writeFieldId(jsonWriter, 388);
        Class<Integer> intClass4 = Integer.TYPE;
        Integer num4 = Integer.valueOf(this.downloadCost);
        AdapterResolver.forClass(gson, intClass4, num4).write(jsonWriter, num4);
        jsonWriter.endObject();
    }

    public final void readJson(Gson gson, JsonReader jsonReader, FieldIdReader fieldNameReader) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int nextFieldId = fieldNameReader.readFieldId(jsonReader);
            // Ids 37, 74, 49 and 423 select the invite, signup, video and download amounts. One if
            // plus a switch covers them, and any other id is skipped.
            boolean z = jsonReader.peek() != JsonToken.NULL;
            if (nextFieldId != 37) {
                switch (nextFieldId) {
                    case 49:
                        if (z) {
                            // Gson's Integer adapter reads the number and intValue unboxes it; the
                            // z check keeps a null from being unboxed.
                            this.rewardedVideoReward = gson.getAdapter(Integer.class).read(jsonReader).intValue();
                            break;
                        } else {
                            // A null amount is consumed and ignored, so the field keeps its
                            // earlier value. Example: a null under id 49 read into a new instance
                            // leaves rewardedVideoReward at 0.
                            jsonReader.nextNull();
                            break;
                        }
                    case 74:
                        if (z) {
                            this.signupReward = gson.getAdapter(Integer.class).read(jsonReader).intValue();
                            break;
                        } else {
                            jsonReader.nextNull();
                            break;
                        }
                    case 423:
                        if (z) {
                            this.downloadCost = gson.getAdapter(Integer.class).read(jsonReader).intValue();
                            break;
                        } else {
                            jsonReader.nextNull();
                            break;
                        }
                    default:
                        jsonReader.skipValue();
                        continue;
                }
            } else if (z) {
                this.inviteFriendReward = gson.getAdapter(Integer.class).read(jsonReader).intValue();
            } else {
                // The invite amount behaves the same way: a null leaves the previous value in
                // place.
                jsonReader.nextNull();
            }
        }
        jsonReader.endObject();
    }
}
