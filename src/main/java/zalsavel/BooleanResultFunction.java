/*
 * Maps each Boolean, paired with the Observable held from construction, through
 * AccountServicesProvider.access$6200; a non-Boolean input fails the cast.
 */
package zalsavel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

final class BooleanResultFunction implements Function {
   private final Observable flowable;

   public BooleanResultFunction(Observable flowable) {
      this.flowable = flowable;
   }

   @Override
   public final Object apply(Object value) {
      return AccountServicesProvider.access$6200(this.flowable, (Boolean)value);
   }
}
