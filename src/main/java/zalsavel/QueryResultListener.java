/*
 * Callback that receives the Data of a GraphQL operation; AppSyncQueryRunner's sync helpers pass
 * null in its place.
 */
package zalsavel;

import com.apollographql.apollo.api.Operation;

public interface QueryResultListener {
   void onResult(Operation.Data data);
}
