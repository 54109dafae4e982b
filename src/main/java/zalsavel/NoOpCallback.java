/*
 * Consumer that discards every value, shared through INSTANCE.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class NoOpCallback implements Consumer {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    public NoOpCallback() {
    }

    @Override // zalsavel.Consumer
    public final void accept(Object obj) {
    }
}
