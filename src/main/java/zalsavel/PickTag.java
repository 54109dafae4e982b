package zalsavel;

/**
 * A kind of problem the user can tag the report with; key is what the report carries, label the
 * text shown.
 */
public final class PickTag {
    public final String key;
    public final String label;

    public PickTag(String key, String label) {
        this.key = key;
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
