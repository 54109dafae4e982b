/*
 * Success consumer for the zipped account and user-data stream; the emitted value is ignored.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class BooleanResultHandler implements Consumer {
    public static final BooleanResultHandler instance = new BooleanResultHandler();

    public BooleanResultHandler() {}

    @Override
    public void accept(Object value) {}
}
