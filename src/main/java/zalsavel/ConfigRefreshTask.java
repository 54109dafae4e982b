/*
 * Refreshable whose refresh passes the environment from the injected app components to
 * EnvironmentRefresher.
 */
package zalsavel;

final class ConfigRefreshTask implements Refreshable {
  public static final ConfigRefreshTask INSTANCE = new ConfigRefreshTask();

  @Override
  public final void refresh() {
    EnvironmentRefresher.refresh(Injector.instance.appComponents.getEnvironment());
  }

  public ConfigRefreshTask() {
  }
}
