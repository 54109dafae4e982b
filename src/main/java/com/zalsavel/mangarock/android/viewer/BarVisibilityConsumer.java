/*
 * Toggles the viewer's bottom ad bar for one reader page each time a view event arrives. The page
 * given at construction decides the outcome: an ad page, or a chapter-end page with a placeholder,
 * hides the bottom ads, and any other page shows them. The event's view is cast to ViewerActivity,
 * and nothing happens when that view is null.
 */
package com.zalsavel.mangarock.android.viewer;

import zalsavel.AdPage;
import zalsavel.ChapterEndPage;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import zalsavel.ReaderPage;
import zalsavel.ViewerControls;
import zalsavel.RxPresenter;


public final class BarVisibilityConsumer<T> implements Consumer {
    /**
     * The page this consumer judges; it is fixed for the consumer's whole life.
     */
    final /* synthetic */ ReaderPage $item;

    public BarVisibilityConsumer(ReaderPage item) {
        this.$item = item;
    }

    @Override
    public final void accept(Object obj) {
        boolean hideAds;
        RxPresenter.OptionalView viewerEvent = (RxPresenter.OptionalView) obj;
        if (this.$item instanceof AdPage) {
            hideAds = true;
        } else {
            ReaderPage item = this.$item;
            // A ChapterEndPage without a placeholder, or any page that is neither kind, gives
            // false, so its bottom ads are shown.
            hideAds = (item instanceof ChapterEndPage) && ((ChapterEndPage) item).hasPlaceholder();
        }
        if (hideAds) {
            ViewerActivity viewerActivity = (ViewerActivity) viewerEvent.view;
            if (viewerActivity != null) {
                ViewerControls barManager = viewerActivity.mBarManager;
                if (barManager == null) {
                    // Throws UninitializedPropertyAccessException when the activity's bar manager
                    // was never set, so the call below runs only on a set manager.
                    Intrinsics.throwUninitializedPropertyAccessException("mBarManager");
                }
                if (barManager != null) {
                    // Passes true to hideBottomAds, then returns so the show path below is never
                    // reached for this page.
                    barManager.hideBottomAds(true);
                    return;
                }
                return;
            }
            return;
        }
        ViewerActivity viewerActivity = (ViewerActivity) viewerEvent.view;
        if (viewerActivity != null) {
            ViewerControls barManager = viewerActivity.mBarManager;
            if (barManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBarManager");
            }
            if (barManager != null) {
                barManager.showBottomAds();
            }
        }
    }
}
