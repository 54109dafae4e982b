package com.zalsavel.mangarock.android.viewer

import zalsavel.Consumer

/**
 * Ignores every value, for subscriptions that need no reaction.
 */
object NoOpAction : Consumer<Any> {
    override fun accept(o: Any) {
    }
}
