/*
 * ViewModelSource that hands out the shared SharedViewModel instance; the byte constructor ignores
 * its argument.
 */
package zalsavel;

public final class DefaultComponentProvider implements ViewModelSource {
  public DefaultComponentProvider() {
  }

  public DefaultComponentProvider(byte b) {
  }

  @Override public final SharedViewModel getViewModel() {
    return SharedViewModel.getInstance();
  }
}
