/*
 * Singleton function object that returns a new default ViewerState on every call.
 */
package com.zalsavel.mangarock.android.viewer

import zalsavel.ViewerState

internal object ViewerStateFactory : (() -> ViewerState) {
    override fun invoke(): ViewerState {
        return ViewerState()
    }
}
