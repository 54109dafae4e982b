/*
 * Wraps a list of Apollo GraphQL errors as a checked exception whose message is the first error's
 * text.
 */
package zalsavel;

import com.apollographql.apollo.api.Error;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class SyncApiException extends Exception {
    private final List<Error> errors;

    @Override
    public final String getMessage() {
        // With no errors, it falls back to Exception's message, which is null because the
        // constructor passes none to super.
        if (this.errors.isEmpty()) {
            return super.getMessage();
        }
        String str = this.errors.get(0).message();
        return str;
    }

    @Override
    public final String toString() {
        String it = getMessage();
        if (it == null) {
            it = "SyncAPIException";
        }
        return it;
    }

    public SyncApiException(List<Error> errors) {
        Intrinsics.checkParameterIsNotNull(errors, "errors");
        this.errors = errors;
    }
}
