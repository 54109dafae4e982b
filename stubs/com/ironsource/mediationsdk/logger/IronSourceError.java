// Stand-in for the ironSource mediation SDK's IronSourceError: why a load failed.
package com.ironsource.mediationsdk.logger;

/**
 * Pairs an error code with a message; toString shows both.
 */
public class IronSourceError {
    public static final int ERROR_BN_LOAD_NO_FILL = 606;

    private final int errorCode;
    private final String errorMessage;

    public IronSourceError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return errorCode + ": " + errorMessage;
    }
}
