package zalsavel;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;

import org.json.JSONArray;

import java.io.IOException;

/**
 * Writes a CreateFavoritesInput's fields: oid and msid always, the last update time and the
 * updated chapter keys (as a JSON array) when they are given.
 */
public final class CreateFavoritesInput$3 implements InputFieldMarshaller {
    private final CreateFavoritesInput input;

    public CreateFavoritesInput$3(CreateFavoritesInput input) {
        this.input = input;
    }

    @Override
    public void marshal(InputFieldWriter writer) throws IOException {
        writer.writeString("oid", input.oid);
        writer.writeInt("msid", input.msid);
        if (input.lastUpdated.defined) {
            writer.writeCustom("lastUpdated", CustomType.AWSDATETIME, input.lastUpdated.value);
        }
        if (input.updatedChapters.defined) {
            writer.writeCustom("updatedChapters", CustomType.AWSJSON,
                    input.updatedChapters.value == null ? null : new JSONArray(input.updatedChapters.value).toString());
        }
    }
}
