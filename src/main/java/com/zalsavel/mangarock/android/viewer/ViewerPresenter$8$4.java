/*
 * Logs a warning when saving the auto-detected webtoon flag fails, appending the error object's
 * string form to the message.
 */
package com.zalsavel.mangarock.android.viewer;

import io.reactivex.functions.Consumer;

final class ViewerPresenter$8$4<T> implements Consumer {
    public static final ViewerPresenter$8$4 INSTANCE = new ViewerPresenter$8$4();

    @Override
    public final void accept(Object obj) {
        ViewerPresenter.getLogger().warn("Fail to save auto detect webtoon " + obj, new Object[0]);
    }
}
