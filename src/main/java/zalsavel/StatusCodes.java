package zalsavel;

/**
 * What a download status code (DownloadTask's codes) means for a retry.
 */
public final class StatusCodes {
    private StatusCodes() {
    }

    /**
     * Codes of a download that stopped on the way and goes on from where it stopped: waiting to
     * retry (194), for a network (195) or for Wi-Fi (196), or a transfer that broke off (495).
     */
    public static boolean isResumableStatus(int code) {
        return code == 194 || code == 195 || code == 196 || code == 495;
    }

    /**
     * Codes retried even when the download was cancelled: the server was busy (503).
     */
    public static boolean isForcedRetryStatus(int code) {
        return code == 503;
    }
}
