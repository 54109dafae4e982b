package zalsavel;

/**
 * Which server set the app talks to; AppBootstrap.getEnvironment tells the current one.
 */
public enum AppServerMode {
    LIVE,
    DEV
}
