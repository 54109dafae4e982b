/*
 * Holds a HashSet of UriEntry values and compares two UriSets by that set's contents, so insertion
 * order does not matter.
 */
package zalsavel;

import android.net.Uri;

import java.util.HashSet;
import java.util.Set;

/**
 * Simple set of {@link UriEntry}
 *
 */
public final class UriSet {
    /**
     * Public and mutable, so hashCode changes as entries are added or removed.
     */
    public final Set<UriEntry> uris = new HashSet<>();

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final UriSet uriSet = (UriSet) o;

        return uris.equals(uriSet.uris);
    }

    @Override
    public final int hashCode() {
        return uris.hashCode();
    }

    public static final class UriEntry {
        public final Uri uri;
        public final boolean recursive;

        public UriEntry(Uri uri, boolean recursive) {
            this.uri = uri;
            this.recursive = recursive;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            final UriEntry uriEntry = (UriEntry) o;

            // Equal only when both uri and recursive match, so one Uri can be held twice, once
            // recursive and once not.
            return !(recursive != uriEntry.recursive || !uri.equals(uriEntry.uri));
        }

        @Override
        public final int hashCode() {
            int result = uri.hashCode();
            // Example: a uri hash of 10 gives 31*10+1 = 311 when recursive and 310 when not.
            result = 31 * result + (recursive ? 1 : 0);
            return result;
        }
    }
}
