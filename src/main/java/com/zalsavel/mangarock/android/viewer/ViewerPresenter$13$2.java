/*
 * On each cleanup result, posts a new RefreshEvent to the default event bus; the value itself is
 * ignored.
 */
package com.zalsavel.mangarock.android.viewer;

import io.reactivex.functions.Consumer;
import zalsavel.EventBus;
import zalsavel.RefreshEvent;


final class ViewerPresenter$13$2<T> implements Consumer {
    public static final ViewerPresenter$13$2 INSTANCE = new ViewerPresenter$13$2();

    @Override
    public final void accept(Object obj) {
        EventBus.getDefault().post(new RefreshEvent());
    }
}
