package zalsavel;

/**
 * What the app knows of its sources: the app's own source (id 71) serves the
 * titles it publishes itself.
 */
public final class SourceHelper {
    static final int MRS_SOURCE_ID = 71;
    private static final SourceHelper instance = new SourceHelper();

    private SourceHelper() {
    }

    public static SourceHelper getInstance() {
        return instance;
    }

    public static boolean isMrsSource(int sourceId) {
        return sourceId == MRS_SOURCE_ID;
    }
}
