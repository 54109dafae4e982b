// Stand-in for AWS AppSync's AWSAppSyncClient: runs queries and mutations against a small in-memory store (InMemoryAppSync) instead of the AppSync service.
package com.amazonaws.mobileconnectors.appsync;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.mobileconnectors.appsync.sigv4.OidcAuthProvider;
import com.amazonaws.regions.Regions;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloCanceledException;
import com.apollographql.apollo.exception.ApolloException;
import com.apollographql.apollo.fetcher.ResponseFetcher;

public class AWSAppSyncClient {
    private final Context context;
    private final OidcAuthProvider oidcAuthProvider;

    AWSAppSyncClient(Builder builder) {
        this.context = builder.context;
        this.oidcAuthProvider = builder.oidcAuthProvider;
    }

    /** Whether the device has a connected network, as the SDK's network check asks. */
    private boolean isConnected() {
        ConnectivityManager manager = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static Builder builder() {
        return new Builder();
    }

    public <D extends Operation.Data, T, V extends Operation.Variables> AppSyncQueryCall<T> query(Query<D, T, V> query) {
        return new Call<>(query);
    }

    public <D extends Operation.Data, T, V extends Operation.Variables> AppSyncMutationCall<T> mutate(Mutation<D, T, V> mutation) {
        return new Call<>(mutation);
    }

    /**
     * One call; it runs when enqueued and tells the callback before enqueue returns. As with the
     * SDK, a query fails without a network; a mutation is kept and sent (here: at once).
     */
    private final class Call<D extends Operation.Data, T, V extends Operation.Variables>
            implements AppSyncQueryCall<T>, AppSyncMutationCall<T> {
        private final Operation<D, T, V> operation;
        private volatile boolean canceled;

        Call(Operation<D, T, V> operation) {
            this.operation = operation;
        }

        /**
         * The fetcher is ignored and not stored in this stub. In the SDK it decides whether the
         * answer comes from the cache, the network or both.
         */
        @Override
        public AppSyncQueryCall<T> responseFetcher(ResponseFetcher fetcher) {
            return this;
        }

        @Override
        public void enqueue(Callback<T> callback) {
            if (canceled) {
                callback.onCanceledError(new ApolloCanceledException("Call was canceled"));
                return;
            }
            if (operation instanceof Query && !isConnected()) {
                callback.onFailure(new ApolloException("Failed to execute http call",
                        new java.net.UnknownHostException("no network")));
                return;
            }
            Response<T> response;
            try {
                String token = oidcAuthProvider == null ? null : oidcAuthProvider.getLatestAuthToken();
                response = InMemoryAppSync.STORE.execute(operation, token);
            } catch (RuntimeException e) {
                callback.onFailure(new ApolloException("Failed to execute request", e));
                return;
            }
            if (canceled) {
                callback.onCanceledError(new ApolloCanceledException("Call was canceled"));
            } else {
                callback.onResponse(response);
            }
        }

        @Override
        public void cancel() {
            canceled = true;
        }
    }

    public static class Builder {
        private Context context;
        private Regions region;
        private AWSConfiguration awsConfiguration;
        private OidcAuthProvider oidcAuthProvider;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        /**
         * The region and the AWS configuration are kept but never read here. In the SDK they
         * decide which AppSync endpoint the calls go to.
         */
        public Builder region(Regions region) {
            this.region = region;
            return this;
        }

        public Builder awsConfiguration(AWSConfiguration awsConfiguration) {
            this.awsConfiguration = awsConfiguration;
            return this;
        }

        public Builder oidcAuthProvider(OidcAuthProvider oidcAuthProvider) {
            this.oidcAuthProvider = oidcAuthProvider;
            return this;
        }

        public AWSAppSyncClient build() {
            return new AWSAppSyncClient(this);
        }
    }
}
