/*
 * Shared RxJava Consumer that ignores every value it receives.
 */
package com.zalsavel.mangarock.android.viewer

import io.reactivex.functions.Consumer

@JvmField
internal val NoOpConsumer = object : Consumer<Any> {
    override fun accept(o: Any) {}
}
