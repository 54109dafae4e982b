/*
 * Declares a manager for AppSync GraphQL subscriptions. Listeners are added and removed per
 * Subscription. subscribe takes URL path segments, a SubscriptionResponse and a ResultCallback of
 * string-keyed maps, and unsubscribe takes the subscription back.
 */
package zalsavel;

import com.amazonaws.mobileconnectors.appsync.AppSyncSubscriptionCall;
import com.amazonaws.mobileconnectors.appsync.subscription.SubscriptionResponse;

import java.util.List;
import java.util.Map;
import com.apollographql.apollo.api.Subscription;

public interface SubscriptionManager2 {

    void addListener(Subscription subscription, AppSyncSubscriptionCall.Callback publicListener);

    void removeListener(Subscription subscription, AppSyncSubscriptionCall.Callback listener);

    <T> void subscribe(Subscription<?, T, ?> subscription, List<String> callURLPathSegments, SubscriptionResponse response, ResultCallback<Map<String, Object>> callback);

    void unsubscribe(Subscription<?, ?, ?> operation);

}
