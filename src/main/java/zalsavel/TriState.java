/*
 * Yes, no or unset; of maps a boolean onto YES or NO, never UNSET.
 */
package zalsavel;

public enum TriState
{
    YES,
    NO,
    UNSET;

    public static TriState of(boolean value)
    {
        return value ? YES : NO;
    }
}
