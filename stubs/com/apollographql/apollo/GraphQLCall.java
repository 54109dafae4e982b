// Stand-in for the GraphQLCall of the AWS AppSync SDK's Apollo runtime: a GraphQL call that can be sent once, with its callback.
package com.apollographql.apollo;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloCanceledException;
import com.apollographql.apollo.exception.ApolloException;

public interface GraphQLCall<T> {
    void enqueue(Callback<T> callback);

    void cancel();

    /** Told the response of a call, or why it failed. */
    abstract class Callback<T> {
        public abstract void onResponse(Response<T> response);

        public abstract void onFailure(ApolloException e);

        public void onCanceledError(ApolloCanceledException e) {
            onFailure(e);
        }
    }
}
