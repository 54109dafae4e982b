/*
 * Three time ranges, each tagged with a lowercase @JsonName value.
 */
package zalsavel;

public enum TimeRange {
    @JsonName("month")
    MONTH,
    @JsonName("week")
    WEEK,
    @JsonName("day")
    DAY;
}
