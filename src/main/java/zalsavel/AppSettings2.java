package zalsavel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the remote and local configuration objects.
 */
public final class AppSettings2 {

    /**
     * Created lazily on first getInstance() call; the synchronized getter keeps it to one
     * instance.
     */
    private static AppSettings2 instance;

    /**
     * Returns singleton instance.
     *
     * @return AppSettings2
     */
    public static synchronized AppSettings2 getInstance() {
        if (instance == null) {
            instance = new AppSettings2();
        }

        return instance;
    }

    public ServerConfigStore remoteConfig = Injector.instance.component.apiEndpoints();

    UserPreferences localConfig = Injector.instance.component.userPreferences();

    public final Map<String, List<Integer>> tagsByKey = new HashMap<>();

    /**
     * Type "ads" keys on the type alone. Any other type appends the value, e.g. "genre" and 5 give
     * "genre-5". The type must be non-null.
     */
    public static String buildKey(ValueRate velementSet) {
        return velementSet.type.equals("ads") ? velementSet.type : (velementSet.type + "-" + velementSet.value);
    }

    /**
     * Returns true if the debug or pre-release build flag is set.
     */
    public final boolean isDebugBuild() {
        // True if either the debug or the pre-release flag is set.
        return localConfig.getBoolean2("build-debug")
                || localConfig.getBoolean2("build-pre-release");
    }

}
