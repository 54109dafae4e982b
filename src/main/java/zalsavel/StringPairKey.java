/*
 * Serializable key made of two strings and a flag, compared field by field with null-safe string
 * checks.
 */
package zalsavel;

import java.io.Serializable;

public final class StringPairKey implements Serializable {
    /**
     * A fixed serialVersionUID keeps stored keys readable as long as the class stays
     * serialization-compatible.
     */
    private static final long serialVersionUID = -804643281218337001L;
    final String first;
    final String second;
    final boolean flag;

    public StringPairKey(final String s, final String s2, final boolean b) {
        this.first = s;
        this.second = s2;
        // The boolean argument is stored as the flag.
        this.flag = b;
    }

    @Override
    public final boolean equals(final Object o) {
        final boolean b = true;
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (this.getClass() != o.getClass()) {
            return false;
        }
        final StringPairKey stringPairKey = (StringPairKey) o;
        if (this.first == null) {
            if (stringPairKey.first != null) {
                return false;
            }
        } else if (!this.first.equals(stringPairKey.first)) {
            return false;
        }
        // Keys with different flags are not equal.
        if (this.flag != stringPairKey.flag) {
            return false;
        }
        // A null second string matches only another null, so ("a", null, true) equals ("a", null,
        // true) but not ("a", "", true).
        if (this.second == null) {
            return stringPairKey.second == null && b;
        }
        return this.second.equals(stringPairKey.second) && b;
    }

    @Override
    public final int hashCode() {
        // Only the first part contributes to the hash.
        final int hash = (this.first == null) ? 0 : this.first.hashCode();
        // Equal keys share the first string, so this hash stays consistent with equals. A null
        // first gives 31, and keys that differ only in second or flag share a hash and are told
        // apart by equals.
        return hash + 31;
    }
}
