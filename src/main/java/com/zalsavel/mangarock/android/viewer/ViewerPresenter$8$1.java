/*
 * After the webtoon flag save emits, marks the presenter's reader ready again and then calls
 * loadReader with true, so the reload starts with the reader ready.
 */
package com.zalsavel.mangarock.android.viewer;

import io.reactivex.functions.Consumer;

final class ViewerPresenter$8$1<T> implements Consumer {
    final /* synthetic */ PageRetryConsumer this$0;

    ViewerPresenter$8$1(PageRetryConsumer pageRetryConsumer) {
        this.this$0 = pageRetryConsumer;
    }

    @Override
    public final void accept(Object obj) {
        ViewerPresenter.setReaderReady(this.this$0.presenter, true);
        this.this$0.presenter.loadReader(true);
    }
}
