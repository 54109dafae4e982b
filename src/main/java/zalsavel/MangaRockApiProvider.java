package zalsavel;

import com.zalsavel.mangarock.server.LocalMangaRockApi;
import com.zalsavel.mangarock.server.ReplacementServer;

/**
 * Hands out the process's one MangaRockApi, made on first use. The app's server is replaced here
 * by the local replacement server (stubs/com/zalsavel/mangarock/server).
 */
public final class MangaRockApiProvider {
    private static MangaRockApi sApi;

    private MangaRockApiProvider() {
    }

    public static synchronized MangaRockApi get() {
        if (sApi == null) {
            sApi = new LocalMangaRockApi(ReplacementServer.ensureStarted());
        }
        return sApi;
    }
}
