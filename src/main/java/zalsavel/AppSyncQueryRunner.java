/*
 * Runs reading-history GraphQL operations through an AWS AppSync client and turns their data into
 * sync response objects. Subclasses supply the four abstract operations: single and batch fetch,
 * and single and batch mutation. The final helpers cast the caller's Operations to Query or
 * Mutation, call those operations, and map each emitted Data through toSyncResponse, which picks
 * the response type from the query's isOtherSource flag. The two $default statics fill
 * Kotlin-style default arguments from a bit mask before delegating.
 */
package zalsavel;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Query;
import kotlin.jvm.internal.Intrinsics;
import com.apollographql.apollo.fetcher.ResponseFetcher;

public abstract class AppSyncQueryRunner {
   /**
    * Volatile, so a write on one thread is seen by readers of isEnabled on other threads; nothing
    * in this class changes it.
    */
   public volatile boolean enabled = true;

   public final boolean isEnabled() {
      return this.enabled;
   }

   /**
    * Emits the data of one query; fetcher chooses between cache and network, and listener may be
    * null, as the helpers below pass it.
    */
   public abstract <D extends Operation.Data, V extends Operation.Variables> Observable<Operation.Data> fetch(AWSAppSyncClient client, Query<D, D, V> query, QueryResultListener listener, ResponseFetcher fetcher, boolean flag);

   /**
    * Default-argument bridge where bit 8 of mask stands for the fourth argument (fetcher) and bit
    * 16 for the fifth (flag). A set bit replaces the passed value, so mask 24 runs fetch with
    * NETWORK_ONLY and true, while mask 0 passes every argument through; the last parameter is
    * ignored.
    */
   public static Observable fetch$default(AppSyncQueryRunner runner, AWSAppSyncClient client, Query query, QueryResultListener listener, ResponseFetcher fetcher, boolean flag, int mask, Object unused) {
      if((mask & 8) != 0) {
         fetcher = AppSyncResponseFetchers.NETWORK_ONLY;
         Intrinsics.checkExpressionValueIsNotNull(fetcher, "AppSyncResponseFetchers.NETWORK_ONLY");
      }

      if((mask & 16) != 0) {
         flag = true;
      }

      return runner.fetch(client, query, listener, fetcher, flag);
   }

   /**
    * Batch form of fetch; getSyncMangaGroupResponse reads the emitted list by index, so the i-th
    * Data must answer the i-th query.
    */
   public abstract <D extends Operation.Data, V extends Operation.Variables> Observable<List<Operation.Data>> fetchAll(AWSAppSyncClient client, List<? extends Query<D, D, V>> queries, QueryResultListener listener, ResponseFetcher fetcher, boolean flag);

   /**
    * Same mask rule as fetch$default: bit 8 defaults fetcher to NETWORK_ONLY and bit 16 defaults
    * flag to true.
    */
   public static Observable fetchAll$default(AppSyncQueryRunner runner, AWSAppSyncClient client, List queries, QueryResultListener listener, ResponseFetcher fetcher, boolean flag, int mask, Object unused) {
      if((mask & 8) != 0) {
         fetcher = AppSyncResponseFetchers.NETWORK_ONLY;
         Intrinsics.checkExpressionValueIsNotNull(fetcher, "AppSyncResponseFetchers.NETWORK_ONLY");
      }

      if((mask & 16) != 0) {
         flag = true;
      }

      return runner.fetchAll(client, queries, listener, fetcher, flag);
   }

   public abstract <D extends Operation.Data, V extends Operation.Variables> Observable<Boolean> mutate(AWSAppSyncClient client, Mutation<D, D, V> mutation, QueryResultListener listener);

   /**
    * Batch form of mutate over a list of mutations that share one listener.
    */
   public abstract <D extends Operation.Data, V extends Operation.Variables> Observable<Boolean> mutateAll(AWSAppSyncClient client, List<? extends Mutation<D, D, V>> mutations, QueryResultListener listener);

   /**
    * Asks the cloud for one title's reading history (a ReadingHistorySync query) and answers what
    * it holds: SourceSyncResponse.UPDATED for other sources' titles, MrSyncResponse.UPDATED for
    * source 71's.
    */
   public final Observable<Object> getSyncMangaResponse(AWSAppSyncClient client, final Operation query) {
      // The cast throws ClassCastException if the Operation is not a Query. NETWORK_ONLY bypasses
      // any cached answer, and each Data the fetch emits becomes one response object.
      return fetch(client, (Query) query, null, AppSyncResponseFetchers.NETWORK_ONLY, false).map(new Function<Operation.Data, Object>() {
         @Override
         public Object apply(Operation.Data data) {
            return toSyncResponse(query, data);
         }
      });
   }

   /**
    * Asks the cloud for several groups of titles' reading histories, one answer per query in the
    * order given. skipCache asks the cloud itself rather than the client's cache first.
    */
   public final Single<List<Object>> getSyncMangaGroupResponse(AWSAppSyncClient client, final List<? extends Operation> queries, boolean skipCache) {
      // Copies the queries into a list of Query so they fit fetchAll's parameter; a non-Query
      // element throws ClassCastException here, before anything is fetched.
      List<Query> requests = new ArrayList<>();
      for (Operation query : queries) {
         requests.add((Query) query);
      }
      // skipCache true gives NETWORK_ONLY; false gives CACHE_FIRST, which lets the client answer
      // from its cache.
      ResponseFetcher fetcher = skipCache ? AppSyncResponseFetchers.NETWORK_ONLY : AppSyncResponseFetchers.CACHE_FIRST;
      Observable<List<Operation.Data>> fetched = fetchAll(client, (List) requests, null, fetcher, false);
      // firstOrError keeps only the first list fetchAll emits, and turns an Observable that
      // completes without emitting into a NoSuchElementException error.
      return fetched.map(new Function<List<Operation.Data>, List<Object>>() {
         @Override
         public List<Object> apply(List<Operation.Data> data) {
            List<Object> responses = new ArrayList<>();
            // Pairs results with queries by position: for queries [q0, q1] and data [d0, d1], d0
            // is read against q0. data must not be longer than queries or queries.get throws;
            // queries beyond data's size are dropped.
            for (int i = 0; i < data.size(); i++) {
               responses.add(toSyncResponse(queries.get(i), data.get(i)));
            }
            return responses;
         }
      }).firstOrError();
   }

   /**
    * Sends one of the sync's mutations (a ReadingHistorySync mutation); emits true when sent.
    */
   public final Observable<Boolean> submitSyncManga(AWSAppSyncClient client, Operation mutation, QueryResultListener listener) {
      // The cast throws ClassCastException for an Operation that is not a Mutation; the listener
      // is passed through unchanged.
      return mutate(client, (Mutation) mutation, listener);
   }

   /**
    * Only two query types are recognised. Any other query, or Data of the wrong type, yields an
    * empty history list with the flag left false, so the result is MrSyncResponse.UPDATED. A
    * single-oid query with a null history also gives an empty list, and a multi-oid query passes
    * its histories list as is.
    */
   private static Object toSyncResponse(Operation query, Operation.Data data) {
      List<AppSyncRecentResponse> histories = new ArrayList<>();
      boolean otherSource = false;
      if (query instanceof ReadingHistoryBySeriesOidQuery) {
         otherSource = ((ReadingHistoryBySeriesOidQuery) query).isOtherSource();
         if (data instanceof ReadingHistoryBySeriesOidQuery.Data && ((ReadingHistoryBySeriesOidQuery.Data) data).history != null) {
            histories = Collections.singletonList(((ReadingHistoryBySeriesOidQuery.Data) data).history);
         }
      } else if (query instanceof ReadingHistoryBySeriesOidsQuery) {
         otherSource = ((ReadingHistoryBySeriesOidsQuery) query).isOtherSource();
         if (data instanceof ReadingHistoryBySeriesOidsQuery.Data) {
            histories = ((ReadingHistoryBySeriesOidsQuery.Data) data).histories;
         }
      }
      if (otherSource) {
         return new SourceSyncResponse.UPDATED(histories);
      }
      return new MrSyncResponse.UPDATED(histories);
   }
}
