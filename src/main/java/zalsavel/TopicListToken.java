/*
 * Captures List<String> as a runtime type, which a plain class literal cannot express because of
 * erasure.
 */
package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class TopicListToken extends TypeToken<List<String>> {
}
