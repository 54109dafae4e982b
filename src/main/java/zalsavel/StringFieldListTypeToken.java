package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Type token for {@code List<KeyValuePair<String>>}.
 */
public final class StringFieldListTypeToken extends TypeToken<List<KeyValuePair<String>>> {}
