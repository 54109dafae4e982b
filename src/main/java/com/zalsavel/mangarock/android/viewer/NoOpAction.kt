package com.zalsavel.mangarock.android.viewer

import io.reactivex.functions.Consumer

/**
 * Consumer that ignores every value, for subscriptions that need no action.
 */
object NoOpAction : Consumer<Any> {
    override fun accept(o: Any) {
    }
}
