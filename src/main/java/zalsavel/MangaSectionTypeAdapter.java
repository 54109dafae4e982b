/*
 * Gson adapter that writes and reads MangaSection values as integer ids through the
 * FieldNameWriter and FieldIdReader it is given, rather than through the section labels. write
 * compares the value by identity against each constant and passes the matching id to
 * writer.writeValue; read asks reader.readValueId for an id and switches on it.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class MangaSectionTypeAdapter extends JsonTypeAdapter implements GeneratedAdapter {
    private Gson gson;
    private FieldIdReader reader;
    private FieldNameWriter writer;

    public MangaSectionTypeAdapter(Gson gson, FieldIdReader reader, FieldNameWriter writer) {
        super();
        this.gson = gson;
        this.reader = reader;
        this.writer = writer;
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            // All fourteen constants have an id here; any other non-null value writes -1, and null
            // was already written as JSON null. These ids form a separate table from the ones read
            // accepts, e.g. CHAPTERS writes 153 but is read from 1, so editing one table does not
            // change the other.
            writer.writeValue(out, value == MangaSection.PUBLISHER ? 474
                    : value == MangaSection.RELATED_SERIES ? 250
                    : value == MangaSection.SAME_AUTHOR ? 34
                    : value == MangaSection.AUTHOR ? 336
                    : value == MangaSection.CHAPTERS ? 153
                    : value == MangaSection.ARTWORKS ? 265
                    : value == MangaSection.SOCIAL_STATS ? 326
                    : value == MangaSection.CHARACTERS ? 89
                    : value == MangaSection.SUB_GENRES ? 57
                    : value == MangaSection.OTHER_FACT ? 607
                    : value == MangaSection.SUMMARY ? 386
                    : value == MangaSection.BASIC_INFO ? 656
                    : value == MangaSection.FEATURE_COLLECTION ? 573
                    : value == MangaSection.SCANLATOR ? 318
                    : -1);
        }
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        // Any id not listed, -1 included, yields null rather than an exception.
        switch (reader.readValueId(in)) {
            case 1:
                return MangaSection.CHAPTERS;
            case 56:
                return MangaSection.SUB_GENRES;
            case 66:
                return MangaSection.PUBLISHER;
            case 98:
                return MangaSection.ARTWORKS;
            case 171:
                return MangaSection.BASIC_INFO;
            case 180:
                return MangaSection.RELATED_SERIES;
            case 194:
                return MangaSection.SAME_AUTHOR;
            case 209:
                return MangaSection.OTHER_FACT;
            case 237:
                return MangaSection.SOCIAL_STATS;
            case 266:
                return MangaSection.SCANLATOR;
            case 345:
                return MangaSection.AUTHOR;
            case 444:
                return MangaSection.FEATURE_COLLECTION;
            case 473:
                return MangaSection.CHARACTERS;
            case 655:
                return MangaSection.SUMMARY;
            default:
                return null;
        }
    }
}
