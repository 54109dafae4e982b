package zalsavel;

public final class NameValueTable implements FieldNameWriter {
    private static final byte[] encodedBytes;
    private static int key;
    private static final String[] strings;

    // Copies the embedded byte table and builds the string table from it.
    static {
        try {
            byte[] bytes = new byte[8202];
            System.arraycopy(""
                    .getBytes("ISO-8859-1"), 0, bytes, 0, 8202);

            encodedBytes = bytes;
            key = 15;
            strings = buildStrings();
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }
}
