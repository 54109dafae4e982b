package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Type token for {@code List<KeyValuePair>}.
 */
public final class FieldListTypeToken extends TypeToken<List<KeyValuePair>> {}
