/*
 * String list transformer that returns the given list unchanged, or an immutable empty list when
 * it is null.
 */
package zalsavel;

import android.support.annotation.Keep;

import java.util.Collections;
import java.util.List;

@Keep
public final class NullSafeList implements StringListTransformer {
  @Override
  public final List<String> transform(List<String> list) {
    return list != null? list : Collections.<String> emptyList();
  }
}
