package zalsavel;

/**
 * Reads a numeric id from a server id ("mrs-serie-100177863") or a plain number ("100177863").
 */
public final class IdParser {
    private IdParser() {
    }

    /**
     * The number after the id's last '-'; throws NumberFormatException when there is none.
     */
    public static Integer parse(String id) {
        return Integer.valueOf(id.substring(id.lastIndexOf('-') + 1));
    }
}
