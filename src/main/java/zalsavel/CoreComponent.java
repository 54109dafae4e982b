/*
 * Declares accessors for five configuration and endpoint objects, implemented by
 * DaggerAppInjector.
 */
package zalsavel;

public interface CoreComponent {
    AppConfigStore getNetwork();

    Preferences getAccount();

    ServiceConfigStore getSettings();

    HttpConfigStore getSession();

    ApiEndpointsV5 getStorage();
}
