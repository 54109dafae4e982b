// Stand-in for the ApolloException of the AWS AppSync SDK's Apollo runtime: a GraphQL call failed.
package com.apollographql.apollo.exception;

public class ApolloException extends Exception {
    public ApolloException(String message) {
        super(message);
    }

    public ApolloException(String message, Throwable cause) {
        super(message, cause);
    }
}
