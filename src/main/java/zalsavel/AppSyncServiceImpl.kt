/*
 * Wraps AppSync client queries and mutations in RxJava Observables, so each call starts only when
 * subscribed and reports its result, GraphQL errors or failure as Rx events. When isEnabled() is
 * false, every method returns a fixed placeholder value and the client is never contacted. fetch
 * can cancel the previous running call with the same operation id by tracking calls in a shared
 * concurrent map. fetchAll and mutateAll run one fetch or mutate per item and zip the results into
 * a single emission.
 */
package zalsavel

import android.annotation.SuppressLint
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.amazonaws.mobileconnectors.appsync.AppSyncQueryCall
import com.apollographql.apollo.GraphQLCall
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation.Data
import com.apollographql.apollo.api.Operation.Variables
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloCanceledException
import com.apollographql.apollo.exception.ApolloException
import java.util.concurrent.ConcurrentHashMap
import com.apollographql.apollo.fetcher.ResponseFetcher
import io.reactivex.Observable

class AppSyncServiceImpl : AppSyncQueryRunner() {

    // Running query calls by operation id, so that a new call can cancel the previous one
    private val pendingCalls = ConcurrentHashMap<String, AppSyncQueryCall<*>>()
    private val logger = Logger.tag("AWSAppSyncService")

    override fun <D : Data, V : Variables> fetch(
        appSyncClient: AWSAppSyncClient,
        request: Query<D, D, V>,
        listener: QueryResultListener?,
        responseFetcher: ResponseFetcher,
        cancelPrevious: Boolean
    ): Observable<Data> =
        if(!isEnabled()) {
            Observable.just(EmptyResponse())
        } else {
            // Nothing is sent until subscription, and each subscription enqueues a new call.
            Observable.create<Response<D>>({ emitter ->
                val callback = object : GraphQLCall.Callback<D>() {
                    @SuppressLint("CheckResult")
                    override fun onResponse(response: Response<D>) {
                        // A disposed subscriber means nobody is listening, so the response is
                        // dropped and the listener is not called.
                        if (emitter.isDisposed) {
                            return
                        }
                        // Any GraphQL error fails the stream, even if the response also carries
                        // data, and the listener is skipped.
                        if (response.errors().isNotEmpty()) {
                            emitter.onError(SyncApiException(response.errors()))
                        } else {
                            // The listener sees the data before the subscriber gets onNext.
                            listener?.onResult(response.data())
                            emitter.onNext(response)
                            emitter.onComplete()
                        }
                    }

                    override fun onFailure(exception: ApolloException) {
                        if (emitter.isDisposed) {
                            return
                        }
                        logger.log("AWSAppSyncService --- query error: ${exception.message}!!!")
                        emitter.onError(exception)
                    }


                    override fun onCanceledError(exception: ApolloCanceledException) {
                        if(!emitter.isDisposed) {
                            // Cancellation surfaces as InitialSyncException. For example, when two
                            // fetches of the same query both pass cancelPrevious, the second
                            // cancels the first, and the first subscriber receives this error.
                            emitter.onError(InitialSyncException())
                        }
                    }

                }
                // Cancel first, then record the new call, so the map entry always points at the
                // newest call. Calls made without cancelPrevious are neither cancelled nor
                // recorded.
                if (cancelPrevious) {
                    val previousCall = pendingCalls[request.operationId()]
                    previousCall?.cancel()
                }
                val call = appSyncClient.query(request).responseFetcher(responseFetcher)
                if (cancelPrevious) {
                    pendingCalls[request.operationId()] = call
                }
                // The callback fires asynchronously on the client's side, not on the subscribing
                // thread.
                call.enqueue(callback)
            }).map(DataMapper)
        }

    override fun <D : Data, V : Variables> fetchAll(
        appSyncClient: AWSAppSyncClient,
        requests: List<Query<D, D, V>>,
        listener: QueryResultListener?,
        responseFetcher: ResponseFetcher,
        cancelPrevious: Boolean
    ): Observable<List<Data>> =
        if(!isEnabled()) {
            Observable.just(ArrayList())
        } else {
            val list = ArrayList<Observable<Data>>()
            for (request in requests) {
                val fetch: Observable<Data> = fetch(appSyncClient, request, listener, responseFetcher, cancelPrevious)
                list.add(fetch)
            }
            // Observable.zip over an empty list completes without emitting, so this explicit empty
            // list keeps one emission for zero requests.
            if (list.isEmpty()) {
                Observable.just(ArrayList())
            } else Observable.zip(list) { returnValue ->
                val result = ArrayList<D>()
                for (any in returnValue) {
                    result.add(any as D)
                }
                result
            }
        }

    override fun <D : Data, V : Variables> mutate(
        appSyncClient: AWSAppSyncClient,
        mutation: Mutation<D, D, V>,
        listener: QueryResultListener?
    ): Observable<Boolean> =
        if(!isEnabled()) {
            Observable.just(false)
        } else {
            Observable.create<Boolean>({ emitter ->
                val callback = object : GraphQLCall.Callback<D>() {
                    override fun onResponse(response: Response<D>) {
                        if (emitter.isDisposed) {
                            return
                        }
                        // As with queries, GraphQL errors fail the stream and the listener is not
                        // called.
                        if (response.errors().isNotEmpty()) {
                            emitter.onError(SyncApiException(response.errors()))
                        } else {
                            listener?.onResult(response.data())
                            emitter.onNext(true)
                            emitter.onComplete()
                        }
                    }

                    override fun onFailure(exception: ApolloException) {
                        // Unlike fetch, the failure is logged even when the subscriber is already
                        // gone.
                        if (!emitter.isDisposed) {
                            emitter.onError(exception)
                        }
                        logger.log("AWSAppSyncService --- mutation error: ${exception.message}!!!")
                    }


                }
                // Mutations are not tracked in pendingCalls, so they are never cancelled by a
                // later call.
                appSyncClient.mutate(mutation).enqueue(callback)
            })
        }

    override fun <D : Data, V : Variables> mutateAll(
        appSyncClient: AWSAppSyncClient,
        mutations: List<Mutation<D, D, V>>,
        listener: QueryResultListener?
    ): Observable<Boolean> =
        if(!isEnabled()) {
            Observable.just(false)
        } else {
            val list = ArrayList<Observable<Boolean>>()
            for (mutation in mutations) {
                val observable: Observable<Boolean> = mutate(appSyncClient, mutation, listener)
                list.add(observable)
            }
            if (list.isEmpty()) {
                // Zero mutations count as success. Otherwise true is emitted only after every
                // mutation succeeds, and the first failure errors the whole stream.
                Observable.just(true)
            } else Observable.zip(list) { true }
        }

}
