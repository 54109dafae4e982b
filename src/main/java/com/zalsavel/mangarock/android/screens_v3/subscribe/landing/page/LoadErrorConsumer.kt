/*
 * Handles a load failure by casting the received value to Throwable and putting the fragment into
 * its error view state. It then shows an error view whose try-again button refreshes the coupon
 * through RetryClickListener.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.landing.page

import zalsavel.ErrorViewBinder
import io.reactivex.functions.Consumer

internal class LoadErrorConsumer<T>(private val fragment: LandingPageFragment) : Consumer<T> {
    override fun accept(t: T) {
        val error = t as Throwable
        LandingPageFragment.applyViewState(fragment, false, false, true)
        val builder = ErrorViewBinder.ErrorViewBuilder(fragment.context!!, fragment.binding.errorView, error)
        ErrorViewBinder.setTryAgainListener(builder.binder, RetryClickListener(fragment))
        builder.binder.show()
    }
}
