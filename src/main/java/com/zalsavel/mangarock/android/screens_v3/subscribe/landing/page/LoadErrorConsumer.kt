package com.zalsavel.mangarock.android.screens_v3.subscribe.landing.page

import zalsavel.ErrorViewBinder
import zalsavel.ResultConsumer

internal class LoadErrorConsumer<T>(private val fragment: LandingPageFragment) : ResultConsumer<T> {
    override fun accept(t: T) {
        // Only error results may reach this consumer; anything that is not a Throwable fails this
        // cast.
        val error = t as Throwable
        fragment.applyViewState(false, false, true)
        // Throws if the fragment is no longer attached to a context.
        val builder = ErrorViewBinder.Builder(fragment.context!!, fragment.binding.errorView, error)
        ErrorViewBinder.setTryAgainListener(builder.binder, RetryClickListener(fragment))
        builder.binder.show()
    }
}
