package zalsavel;

import android.app.Activity;
import android.content.Context;

/**
 * Provides a context and an activity
 */

public interface ContextProvider {
    /**
     * Either method may return null; BaseAd passes the result on unchanged.
     */
    Context getContext();
    Activity getActivity();
}
