package zalsavel;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;

import java.util.List;
import io.reactivex.Observable;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Query;
import kotlin.jvm.internal.Intrinsics;
import com.apollographql.apollo.fetcher.ResponseFetcher;

/**
 * Base for running AppSync queries and mutations as observables. enabled is volatile so a change
 * on one thread is seen by others.
 */
public abstract class AppSyncQueryRunner {
   public volatile boolean enabled = true;

   public final boolean isEnabled() {
      return this.enabled;
   }

   public abstract <D extends Operation.Data, V extends Operation.Variables> Observable<Operation.Data> fetch(AWSAppSyncClient client, Query<D, D, V> query, QueryResultListener listener, ResponseFetcher fetcher, boolean flag);

   /**
    * Bit 8 of mask sets the fetcher to NETWORK_ONLY and bit 16 sets flag to true before delegating
    * to fetch.
    */
   public static Observable fetch$default(AppSyncQueryRunner runner, AWSAppSyncClient client, Query query, QueryResultListener listener, ResponseFetcher fetcher, boolean flag, int mask, Object unused) {
      if((mask & 8) != 0) {
         fetcher = AppSyncResponseFetchers.NETWORK_ONLY;
         Intrinsics.checkExpressionValueIsNotNull(fetcher, "AppSyncResponseFetchers.NETWORK_ONLY");
      }

      if((mask & 16) != 0) {
         flag = true;
      }

      return runner.fetch(client, query, (QueryResultListener)null, fetcher, flag);
   }

   public abstract <D extends Operation.Data, V extends Operation.Variables> Observable<List<Operation.Data>> fetchAll(AWSAppSyncClient client, List<? extends Query<D, D, V>> queries, QueryResultListener listener, ResponseFetcher fetcher, boolean flag);

   /**
    * Same mask rules as fetch$default, applied before delegating to fetchAll.
    */
   public static Observable fetchAll$default(AppSyncQueryRunner runner, AWSAppSyncClient client, List queries, QueryResultListener listener, ResponseFetcher fetcher, boolean flag, int mask, Object unused) {
      if((mask & 8) != 0) {
         fetcher = AppSyncResponseFetchers.NETWORK_ONLY;
         Intrinsics.checkExpressionValueIsNotNull(fetcher, "AppSyncResponseFetchers.NETWORK_ONLY");
      }

      if((mask & 16) != 0) {
         flag = true;
      }

      return runner.fetchAll(client, queries, (QueryResultListener)null, fetcher, flag);
   }

   public abstract <D extends Operation.Data, V extends Operation.Variables> Observable<Boolean> mutate(AWSAppSyncClient client, Mutation<D, D, V> mutation, QueryResultListener listener);

   public abstract <D extends Operation.Data, V extends Operation.Variables> Observable<Boolean> mutateAll(AWSAppSyncClient client, List<? extends Mutation<D, D, V>> mutations, QueryResultListener listener);
}
