/*
 * Rx mapper that keeps a document reference and a map of field updates, and for each emitted
 * Boolean returns what AccountAccessors.applyUpdates makes of the three.
 */
package zalsavel;

import com.google.firebase.firestore.DocumentReference;

import java.util.Map;
import io.reactivex.functions.Function;

final class UpdateMapMapper implements Function {
  private final DocumentReference reference;

  private final Map fieldUpdates;

  public UpdateMapMapper(final DocumentReference theReference, final Map theFieldUpdates) {
    reference = theReference;
    fieldUpdates = theFieldUpdates;
  }

  @Override final public Object apply(final Object theBoolean) {
    return AccountAccessors.applyUpdates(reference, fieldUpdates, (Boolean) theBoolean);
  }
}
