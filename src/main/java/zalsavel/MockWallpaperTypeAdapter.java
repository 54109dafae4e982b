/*
 * Gson type adapter for MockWallpaper. It writes and reads JSON null directly and hands every
 * other value to the object's writeMockJson or readMockJson. It supplies the shared Gson and, for
 * each direction, the FieldNameWriter or FieldIdReader given at construction.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.zalsavel.mangarock.android.lib.parse.mock.MockWallpaper;

import java.io.IOException;

public final class MockWallpaperTypeAdapter extends JsonTypeAdapter implements GeneratedAdapter {
    private Gson gson;
    private FieldIdReader typeFilter;
    private FieldNameWriter fieldFilter;

    public MockWallpaperTypeAdapter(Gson gson, FieldIdReader p, FieldNameWriter s) {
        this.gson = gson;
        this.typeFilter = p;
        this.fieldFilter = s;
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            ((MockWallpaper) value).writeMockJson(this.gson, out, this.fieldFilter);
        }
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        // A null token is skipped, not just peeked, so the stream stays in step. A fresh
        // MockWallpaper is built and filled by readMockJson.
        if (in.peek() == JsonToken.NULL) {
            in.skipValue();
            return null;
        }
        MockWallpaper object = new MockWallpaper();
        ((MockWallpaper) object).readMockJson(this.gson, in, this.typeFilter);
        return object;
    }
}
