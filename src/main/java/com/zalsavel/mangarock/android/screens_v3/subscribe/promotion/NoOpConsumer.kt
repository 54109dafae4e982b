/*
 * Ignores every item; the shared INSTANCE fits wherever a consumer is required but no action is
 * wanted.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.promotion

import io.reactivex.functions.Consumer

internal class NoOpConsumer : Consumer<Any?> {

    override fun accept(item: Any?) {
    }

    companion object {
        val INSTANCE = NoOpConsumer()
    }
}
