package zalsavel;

final class BooleanResultFunction implements cbk {
   private final caE flowable;

   public BooleanResultFunction(caE flowable) {
      this.flowable = flowable;
   }

   @Override
   public final Object ˎ(Object value) {
      // The same captured flowable is paired with every Boolean input, and a null value passes the
      // cast.
      return AccountServicesProvider.access$6200(this.flowable, (Boolean)value);
   }
}
