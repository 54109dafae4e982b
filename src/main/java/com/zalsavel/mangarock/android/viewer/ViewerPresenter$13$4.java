/*
 * Logs "Clean up download task failed" as an error when the cleanup stream fails, passing no
 * arguments to the logger.
 */
package com.zalsavel.mangarock.android.viewer;

import io.reactivex.functions.Consumer;

final class ViewerPresenter$13$4<T> implements Consumer {
    public static final ViewerPresenter$13$4 INSTANCE = new ViewerPresenter$13$4();

    @Override
    public final void accept(Object obj) {
        ViewerPresenter.getLogger().error("Clean up download task failed", new Object[0]);
    }
}
