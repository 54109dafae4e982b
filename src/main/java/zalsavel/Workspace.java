/*
 * Lazily created, process-wide singleton that gathers account, user preference and app config
 * objects from the injector. It also offers static checks for premium, licence and unknown-source
 * installs. getInstance uses double-checked locking on a volatile field, and the constructor
 * refuses to run before the app has been created.
 */
package zalsavel;

import android.provider.Settings;

import com.zalsavel.mangarock.android.app.App;

import java.util.Arrays;
import java.util.List;

public final class Workspace {
    /**
     * Volatile so that a thread reading a non-null instance outside the lock sees a fully
     * constructed object.
     */
    private static volatile Workspace instance = null;
    private static final Object lock = new Object();

    static final List<String> europeanCountries = Arrays.asList("United Kingdom", "Germany", "France", "Italy", "Sweden", "Netherlands", "Denmark", "Spain", "Norway", "Switzerland");
    public TextTransformer accountSettings;
    public UserPreferences appSettings;
    public AppConfigStore featureFlags;

    private Workspace() {
        // Throwing here leaves instance null, so a later call made after the app is created can
        // still build the singleton.
        if (App.isNotCreated()) {
            throw new RuntimeException("Workspace singleton must be instantiated after the app has been created");
        }
        this.accountSettings = Injector.instance.component.getAccountModule().textTransformer;
        this.appSettings = Injector.instance.component.getUserPreferences();
        this.featureFlags = Injector.instance.component.getAppConfig();
    }

    public static Workspace getInstance() {
        // The first check avoids locking once the singleton exists. The second check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new Workspace();
                }
            }
        }
        return instance;
    }

    /**
     * The one workspace (getInstance).
     */
    public static Workspace me() {
        return getInstance();
    }

    public static boolean isPremium() {
        return AppConfigManager.getInstance().config.getBoolean2("premium-version");
    }

    public static boolean isLicensed() {
        AppConfigManager.getInstance();
        return AppConfigManager.isSubscriptionActive();
    }

    public final boolean isRestricted() {
        // Either the permanent or the temporary restrict flag is enough to make this return true.
        return this.featureFlags.getBoolean2("restrict-mode") || this.featureFlags.getBoolean2("temporary-restrict-mode");
    }

    public static boolean isUnknownSourcesEnabled() {
        try {
            // Only the exact value 1 counts as enabled. A missing setting prints its stack trace
            // and returns false.
            return Settings.Secure.getInt(Injector.instance.contextProvider.getContext().getContentResolver(), "install_non_market_apps") == 1;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }
}
