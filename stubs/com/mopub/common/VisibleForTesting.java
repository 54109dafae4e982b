// Stand-in for the MoPub SDK's @VisibleForTesting: marks members open only for tests.
package com.mopub.common;

public @interface VisibleForTesting {
}
