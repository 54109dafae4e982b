/*
 * SQL helpers: a shared empty string array and a builder for bind-placeholder lists.
 */
package zalsavel;

public final class SqlUtils
{
    public static final String[] EMPTY_STRINGS = new String[0];


    /**
     * Appends count question marks joined by commas, so 3 gives "?,?,?". Zero or a negative count
     * appends nothing.
     */
    public static void appendPlaceholders(StringBuilder builder, int count)
    {
        for (int i = 0; i < count; ++i) {
            builder.append("?");

            if (i < count - 1) {
                builder.append(",");
            }
        }
    }
}
