/*
 * Converts MetaDefinitions.Kind values to and from JSON as integer codes. write maps each of the
 * four kinds to a fixed code and hands it to the FieldNameWriter. read gets a code from the
 * FieldIdReader and switches on it to pick a kind.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class HttpMethodTypeAdapter extends JsonTypeAdapter
        implements GeneratedTypeAdapter
{
    /**
     * These two do all of the JSON input and output: the writer emits the chosen code, and the
     * reader returns the code that read switches on.
     */
    private FieldIdReader codeReader;
    private FieldNameWriter codeWriter;
    private Gson gson;

    public HttpMethodTypeAdapter(final Gson gson,
                                 final FieldIdReader codeReader,
                                 final FieldNameWriter codeWriter)
    {
        this.gson = gson;
        this.codeReader = codeReader;
        this.codeWriter = codeWriter;
    }

    @Override
    public final void write(final JsonWriter jsonWriter, final Object obj) throws IOException
    {
        if (obj == null)
            jsonWriter.nullValue();
        else
        {
            // Stays -1 when obj is none of the four kinds, and -1 is then written as the code.
            int i = -1;

            if (obj == MetaDefinitions.Kind.DELETE)
                i = 355;

            else if (obj == MetaDefinitions.Kind.POST)
                i = 328;

            else if (obj == MetaDefinitions.Kind.GET)
                i = 500;

            else if (obj == MetaDefinitions.Kind.PUT)
                i = 604;

            // A null obj never reaches this point, because it is written as a JSON null instead.
            this.codeWriter.writeCode(jsonWriter, i);
        }
    }

    @Override
    public final Object read(final JsonReader jsonReader) throws IOException
    {
        Object obj = null;
        switch (this.codeReader.readCode(jsonReader))
        {
            case 380:
                obj = MetaDefinitions.Kind.GET;
                break;
            case 120:
                obj = MetaDefinitions.Kind.POST;
                break;
            case 562:
                obj = MetaDefinitions.Kind.PUT;
                break;
            case 637:
                obj = MetaDefinitions.Kind.DELETE;
                break;
            // A code not listed above leaves obj null, so read returns null instead of throwing.
            default:
                break;
        }

        return obj;
    }
}
