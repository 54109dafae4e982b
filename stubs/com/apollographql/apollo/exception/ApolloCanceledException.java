// Stand-in for the ApolloCanceledException of the AWS AppSync SDK's Apollo runtime: the call was cancelled.
package com.apollographql.apollo.exception;

public final class ApolloCanceledException extends ApolloException {
    public ApolloCanceledException(String message) {
        super(message);
    }
}
