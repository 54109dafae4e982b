/*
 * Serializable type that reports whether it is visible.
 */
package zalsavel;

import java.io.Serializable;

public interface Flaggable extends Serializable {
    boolean isVisible();
}
