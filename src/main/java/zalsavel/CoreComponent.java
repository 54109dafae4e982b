package zalsavel;

/**
 * Implemented by DaggerAppInjector, which serves each getter from its own provider field.
 */
public interface CoreComponent {
    AppConfig2 getNetwork();

    Preferences getAccount();

    ApiEndpointsV6 getSettings();

    ApiEndpointsV1 getSession();

    ApiEndpointsV5 getStorage();
}
