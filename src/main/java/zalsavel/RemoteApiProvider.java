package zalsavel;

/**
 * Hands out three remote-facing objects, each typed by its own interface.
 */
public interface RemoteApiProvider {

    MangaDataCallback getConfigApi();

    Refreshable getSyncApi();

    LocaleConfig getAccountApi();

}
