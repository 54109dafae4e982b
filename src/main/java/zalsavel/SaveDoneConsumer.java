/*
 * Success consumer for SettingSyncRepository.pushSettings; it ignores the emitted value and logs
 * "save done".
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class SaveDoneConsumer implements Consumer {
  public static final SaveDoneConsumer INSTANCE = new SaveDoneConsumer();

  public SaveDoneConsumer() {}

  @Override final public void accept(Object unused) {
    SettingSyncRepository.LOG.info("save done");
  }
}
