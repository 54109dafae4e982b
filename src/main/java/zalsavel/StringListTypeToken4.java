/*
 * Captures the generic type List<String> for Gson through a TypeToken subclass.
 */
package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class StringListTypeToken4 extends TypeToken<List<String>> {
}
