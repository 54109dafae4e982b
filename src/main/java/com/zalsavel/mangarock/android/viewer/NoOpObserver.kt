/*
 * Shared RxJava Consumer whose accept does nothing with its value.
 */
package com.zalsavel.mangarock.android.viewer

import io.reactivex.functions.Consumer

@JvmField
internal val NoOpObserver = object : Consumer<Any> {
    override fun accept(o: Any) {
    }
}
