// Stand-in for AWS AppSync's SubscriptionResponse: the answer to a subscription request (type only; no subscription is made here).
package com.amazonaws.mobileconnectors.appsync.subscription;

public class SubscriptionResponse {
}
