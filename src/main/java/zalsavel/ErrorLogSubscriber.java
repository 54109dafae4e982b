/*
 * Error consumer for SettingSyncRepository.pushSettings; it logs "error " followed by the
 * throwable's text to the SettingStore logger.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class ErrorLogSubscriber implements Consumer {
  public static final ErrorLogSubscriber INSTANCE = new ErrorLogSubscriber();

  public ErrorLogSubscriber() {}

  @Override final public void accept(final Object throwable) {
    Logger logger = SettingSyncRepository.LOG;
    StringBuilder message = (new StringBuilder("error ")).append((Throwable) throwable);
    logger.error(message.toString());
  }
}
