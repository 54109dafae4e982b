/*
 * Holds eight user preferences as public fields and converts them to and from JSON with streaming
 * code instead of reflection. writeTo emits every field in a fixed order, passing a numeric id for
 * each key to the FieldNameWriter. readFrom walks the object's members, asks the FieldIdReader for
 * each key's id and assigns the matching field. On both paths each field is guarded by
 * GsonExpose.requireExpose(gson), so when that returns true nothing is written and every value is
 * skipped.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class AppSettings {
    @JsonKey(value = "auto_download_new_chapters")
    public boolean autoDownloadNewChapters;
    @JsonKey(value = "double_back_to_exit_viewer")
    public boolean doubleBackToExitViewer;
    @JsonKey(value = "download_with_wifi_only")
    public boolean downloadWithWifiOnly;
    @JsonKey(value = "max_download_with_wifi")
    public boolean maxDownloadWithWifi;
    @JsonKey(value = "reduce_data_usage")
    public boolean reduceDataUsage;
    @JsonKey(value = "reverse_volume_buttons")
    public boolean reverseVolumeButtons;
    /**
     * The only reference-typed field, so it alone can be written as JSON null and reset to null on
     * reading.
     */
    @JsonKey(value = "startup_screen")
    public String startupScreen;
    @JsonKey(value = "use_volume_buttons_to_turn_page")
    public boolean useVolumeButtonsToTurnPage;

    /**
     * Writes exactly one JSON object, so out must be positioned where a value is allowed. The
     * write order differs from declaration order, and the ids passed here are not the ones
     * readFrom switches on, so adding a field means adding both a write block and a read case,
     * each with its own id.
     */
    public final void writeTo(Gson gson, JsonWriter out, FieldNameWriter nameKeeper) throws IOException {
        out.beginObject();

        if (!GsonExpose.requireExpose(gson)) {
            nameKeeper.writeName(out, 194);
            AdapterResolver.resolve(gson, Boolean.TYPE, doubleBackToExitViewer).write(out, doubleBackToExitViewer);
        }

        if (!GsonExpose.requireExpose(gson)) {
            nameKeeper.writeName(out, 172);
            AdapterResolver.resolve(gson, Boolean.TYPE, downloadWithWifiOnly).write(out, downloadWithWifiOnly);
        }

        if (!GsonExpose.requireExpose(gson)) {
            nameKeeper.writeName(out, 540);
            AdapterResolver.resolve(gson, Boolean.TYPE, maxDownloadWithWifi).write(out, maxDownloadWithWifi);
        }

        if (!GsonExpose.requireExpose(gson)) {
            nameKeeper.writeName(out, 256);
            AdapterResolver.resolve(gson, Boolean.TYPE, reduceDataUsage).write(out, reduceDataUsage);
        }

        // Always true, so the screen is written even when it is null
        if ((Object) this != startupScreen && !GsonExpose.requireExpose(gson)) {
            nameKeeper.writeName(out, 556);
            AdapterResolver.resolve(gson, String.class, startupScreen).write(out, startupScreen);
        }

        if (!GsonExpose.requireExpose(gson)) {
            nameKeeper.writeName(out, 294);
            AdapterResolver.resolve(gson, Boolean.TYPE, autoDownloadNewChapters).write(out, autoDownloadNewChapters);
        }

        if (!GsonExpose.requireExpose(gson)) {
            nameKeeper.writeName(out, 641);
            AdapterResolver.resolve(gson, Boolean.TYPE, useVolumeButtonsToTurnPage).write(out, useVolumeButtonsToTurnPage);
        }

        if (!GsonExpose.requireExpose(gson)) {
            nameKeeper.writeName(out, 149);
            AdapterResolver.resolve(gson, Boolean.TYPE, reverseVolumeButtons).write(out, reverseVolumeButtons);
        }

        out.endObject();
    }

    /**
     * Reads one JSON object into this existing instance; fields whose keys do not appear keep
     * their current values.
     */
    public final void readFrom(Gson gson, JsonReader in, FieldIdReader nameKeeper) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            // The id returned here selects the case below; an id with no case falls through to
            // skipValue.
            int key = nameKeeper.readNameId(in);
            // Checked before dispatch so that a JSON null is consumed with nextNull rather than
            // handed to an adapter.
            boolean hasValue = in.peek() != JsonToken.NULL;

            if (!GsonExpose.requireExpose(gson)) {
                switch (key) {
                    case 147:
                        if (hasValue) {
                            startupScreen = (String) gson.getAdapter(String.class).read(in);
                        } else {
                            startupScreen = null;
                            in.nextNull();
                        }

                        // continue bypasses the skipValue below, which would otherwise throw away
                        // input belonging to the next member.
                        continue;
                    case 212:
                        if (hasValue) {
                            useVolumeButtonsToTurnPage = (Boolean) gson.getAdapter(Boolean.class).read(in);
                        } else {
                            // The null is consumed, but the primitive keeps its previous value
                            // because a boolean cannot hold null.
                            in.nextNull();
                        }

                        continue;
                    case 277:
                        if (hasValue) {
                            reduceDataUsage = (Boolean) gson.getAdapter(Boolean.class).read(in);
                        } else {
                            in.nextNull();
                        }

                        continue;
                    case 281:
                        if (hasValue) {
                            downloadWithWifiOnly = (Boolean) gson.getAdapter(Boolean.class).read(in);
                        } else {
                            in.nextNull();
                        }

                        continue;
                    case 342:
                        if (hasValue) {
                            maxDownloadWithWifi = (Boolean) gson.getAdapter(Boolean.class).read(in);
                        } else {
                            in.nextNull();
                        }

                        continue;
                    case 364:
                        if (hasValue) {
                            doubleBackToExitViewer = (Boolean) gson.getAdapter(Boolean.class).read(in);
                        } else {
                            in.nextNull();
                        }

                        continue;
                    case 498:
                        if (hasValue) {
                            autoDownloadNewChapters = (Boolean) gson.getAdapter(Boolean.class).read(in);
                        } else {
                            in.nextNull();
                        }

                        continue;
                    case 554:
                        if (hasValue) {
                            reverseVolumeButtons = (Boolean) gson.getAdapter(Boolean.class).read(in);
                        } else {
                            in.nextNull();
                        }

                        continue;
                }
            }

            // Reached for an id with no case, for example 999, and for every member when
            // requireExpose is true. skipValue discards the whole value, nested objects included,
            // which keeps the reader on the next name.
            in.skipValue();
        }

        // Consumes the closing brace so the caller's reader continues after this object.
        in.endObject();
    }
}
