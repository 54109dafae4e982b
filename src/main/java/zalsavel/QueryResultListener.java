package zalsavel;

/**
 * Callback that receives an Operation.Data through onResult.
 */
public interface QueryResultListener {
   void onResult(Operation.Data data);
}
