/*
 * Declares a GraphQL query call that can be enqueued, watched, cancelled, restarted, tagged and
 * given a retry limit.
 */
package zalsavel;

import java.util.List;
import com.apollographql.apollo.GraphQLCall;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.ResponseField;

/**
 * Results reach the GraphQLCall.Callback instances given to enqueue or addCallback.
 */
public interface QueryCall<R> {

    void enqueue(ResponseField field, Operation.Variables variables);

    void enqueue(ResponseField field, GraphQLCall.Callback<R> callback);

    void cancel();

    void watch(ResponseField field, Operation.Variables variables);

    void addCallback(GraphQLCall.Callback<R> callback);

    /**
     * Takes a raw List, so its element type is not checked here.
     */
    void setVariables(List subscriptions);

    void restart();

    void setTag(Object connection);

    void setRetryLimit(int limit);

}
