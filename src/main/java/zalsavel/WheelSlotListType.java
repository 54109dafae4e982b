/*
 * Subclassing TypeToken keeps the generic type List<ValueRate> at runtime for Gson's list adapter
 * lookup.
 */
package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class WheelSlotListType extends TypeToken<List<ValueRate>> {
}
