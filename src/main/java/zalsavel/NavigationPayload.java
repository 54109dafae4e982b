/*
 * Holds a navigation key, an extras bundle and a list of URIs, each assigned once in the
 * constructor.
 */
package zalsavel;

import android.net.Uri;
import android.os.Bundle;

import java.util.List;

public final class NavigationPayload {

    public final String key;
    public final Bundle extras;
    private final List<Uri> uris;

    public NavigationPayload(String key, Bundle extras, List<Uri> uris) {
        this.key = key;
        this.extras = extras;
        this.uris = uris;
    }
}
