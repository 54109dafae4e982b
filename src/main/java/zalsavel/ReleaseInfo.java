/*
 * Plain mutable holder of a release's text fields, url, two flags and a count.
 */
package zalsavel;

public final class ReleaseInfo {
    public String title;

    public String description;

    public String author;

    public String url;

    public boolean enabled;

    public boolean hidden;

    public int count;
}
