/*
 * Joins the two fetchers' lists into a new list, the first's items followed by the second's; items
 * present in both stay twice. fetchFavoriteList uses it for the network read.
 */
package zalsavel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import io.reactivex.functions.BiFunction;
import kotlin.jvm.internal.Intrinsics;

final class ListConcatenator<T1, T2, R> implements BiFunction {
    public static final ListConcatenator INSTANCE = new ListConcatenator();

    @Override
    public final Object apply(Object o, Object o2) {
        List r1 = (List) o;
        List r2 = (List) o2;
        Intrinsics.checkParameterIsNotNull(r1, "r1");
        Intrinsics.checkParameterIsNotNull(r2, "r2");
        Collection result = new ArrayList();
        result.addAll(r1);
        result.addAll(r2);
        return result;
    }
}
