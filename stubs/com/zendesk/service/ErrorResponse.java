// Stand-in for the Zendesk SDK's ErrorResponse: why a call failed.
package com.zendesk.service;

public interface ErrorResponse {
    String getReason();
}
