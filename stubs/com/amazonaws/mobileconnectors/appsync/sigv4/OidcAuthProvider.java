// Stand-in for AWS AppSync's OidcAuthProvider: gives the token each request is sent with.
package com.amazonaws.mobileconnectors.appsync.sigv4;

public interface OidcAuthProvider {
    String getLatestAuthToken();
}
