/*
 * Two page roles, each with a lowercase wire value that toString returns.
 */
package zalsavel;

public enum PageRole {
    INTRO("intro"), CREDIT("credit");

    private final String value;

    PageRole(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return value;
    }

    /**
     * Matches case-insensitively, so "Credit" gives CREDIT. No match, null included, throws
     * IllegalArgumentException instead of returning null.
     */
    public static PageRole fromValue(String value) {
        for (PageRole status : values()) {
            if (status.value.equalsIgnoreCase(value)) {
                return status;
            }
        }
        throw new IllegalArgumentException("Invalid MangaPageRole value: " + value);
    }
}
