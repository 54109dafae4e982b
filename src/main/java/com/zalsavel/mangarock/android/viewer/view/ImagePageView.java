/*
 * Image page of the reader list. Binding subscribes to the page's status, and an arrived status
 * starts a decode on an io thread: it measures the image if needed, prepares the touch image
 * view's decoder, then fits the page's height. Tile completion hides the spinner and emits on
 * loadCompleted, and any failure shows the retry container. The disposables set ties each
 * subscription to the bound page, and decodedPage stops the same page from being decoded twice.
 */
package com.zalsavel.mangarock.android.viewer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.viewer.ViewerActivity;
import com.zalsavel.mangarock.android.viewer.interact.TouchImageView;
import com.zalsavel.mangarock.android.viewer.interact.VerticalTouchImageView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import zalsavel.ChapterPage;
import zalsavel.ImagePageBinding;
import zalsavel.Logger;
import zalsavel.PageProcessor;
import zalsavel.TouchImageCallable;
import zalsavel.ViewerDimens;

/**
 * An image page: a spinner while its image is on the way, the image (decoded in tiles by the
 * touch image view) once it is there, and a retry while it failed. loadCompleted tells when the
 * image is drawn.
 */
public final class ImagePageView extends PageView<ChapterPage, ImagePageBinding> {
    private static final Logger LOG = Logger.builder().tag("ImagePageView").build();
    public TouchImageView imageView;
    /**
     * A PublishSubject does not replay, so a subscriber sees only the tile completions that happen
     * after it subscribes.
     */
    public final PublishSubject<Boolean> loadCompleted = PublishSubject.create();
    private View progressBar;
    private View errorContainer;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Holds the page whose decode was started. It is null before that, and again after recycling
     * or a cancelled decode, which lets the next arrival decode afresh.
     */
    private ChapterPage decodedPage;

    public ImagePageView(Context context) {
        super(context);
    }

    public ImagePageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImagePageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setup() {
        super.setup();
        imageView = findViewById(R.id.image_view);
        progressBar = findViewById(R.id.progress_bar);
        errorContainer = findViewById(R.id.error_page_container);
        // The retry checks for both a listener and a bound page, because the button can be tapped
        // before any bind.
        findViewById(R.id.error_page_retry).setOnClickListener(v -> {
            if (listener != null && page != null) {
                listener.onRetry(page);
            }
        });
        imageView.setTouchImageViewListener(new TouchImageView.TouchImageViewListener() {
            @Override
            public void onTilesComplete() {
                progressBar.setVisibility(GONE);
                loadCompleted.onNext(Boolean.TRUE);
            }

            @Override
            public void onDecodeFailed(Throwable error) {
                showFailed();
            }

            @Override
            public void onLoadFailed(Throwable error) {
                showFailed();
            }
        });
    }

    @Override
    protected void onBind(ImagePageBinding binding) {
        if (viewModel != null) {
            binding.setLoading(viewModel.isAnimating);
            binding.setPageState(viewModel.animatedPage);
            binding.setProgress(viewModel.alpha);
        }
        binding.setCurrentPageState(page);
        // Clearing cancels the previous page's status subscription and any decode still running.
        // The decode's cancel hook also resets decodedPage.
        disposables.clear();
        fitHeight();
        disposables.add(page.observeStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showStatus));
    }

    /**
     * In the vertical readers a page is as tall as its image at the viewer width, a screen while
     * its size is not known.
     */
    private void fitHeight() {
        if (imageView instanceof VerticalTouchImageView) {
            // An unsized page gets the viewer height as its minimum. Once the page is measured,
            // its scaled height replaces that value.
            setMinimumHeight(page.isSized ? page.getScaledHeight() : ViewerDimens.getViewerHeight());
        }
    }

    /**
     * 2: on the way, 5 or 3: arrived (the image is decoded), 4: failed.
     */
    private void showStatus(Integer status) {
        // Any status other than 3, 4 or 5, such as 2, counts as still loading and shows the
        // spinner.
        if (status == 4) {
            showFailed();
        } else if (status == 3 || status == 5) {
            errorContainer.setVisibility(GONE);
            // The arrived status can come again for the same page, and decode then returns at
            // once.
            decode();
        } else {
            errorContainer.setVisibility(GONE);
            progressBar.setVisibility(VISIBLE);
        }
    }

    private void showFailed() {
        progressBar.setVisibility(GONE);
        errorContainer.setVisibility(VISIBLE);
    }

    private void decode() {
        if (decodedPage == page) {
            return;
        }
        decodedPage = page;
        // The page is captured so the callbacks, which run later on the main thread, can tell
        // whether the view still shows it.
        final ChapterPage shown = page;
        imageView.reset(true);
        imageView.setPayload(shown);
        // The || skips measuring a page that is already sized. The measure result itself is
        // unused; the step only has to finish before the touch image callable runs, and both steps
        // run on an io thread.
        disposables.add(Flowable.fromCallable(() -> shown.isSized || PageProcessor.measure(shown))
                .flatMap(measured -> Flowable.fromCallable(new TouchImageCallable(imageView)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCancel(() -> decodedPage = null)
                .subscribe(size -> {
                    // The view was rebound to another page in the meantime, so this size belongs
                    // to a page no longer shown and is dropped.
                    if (page != shown) {
                        return;
                    }
                    // Called again because the decode may have just measured the page, which
                    // changes its scaled height.
                    fitHeight();
                    TouchImageView.onDecoderPrepared(imageView, (Integer[]) size);
                    imageView.requestLayout();
                    if (getContext() instanceof ViewerActivity) {
                        ((ViewerActivity) getContext()).onPageImageReady(shown);
                    }
                }, error -> {
                    LOG.warn((Throwable) error, "page %s could not be decoded", shown.path);
                    // The failure is always logged, but it is shown only if the view still holds
                    // the same page.
                    if (page == shown) {
                        TouchImageView.notifyDecodeFailed(imageView, (Throwable) error);
                    }
                }));
    }

    /**
     * The pages read as a strip (vertical readers) load the tiles that come on screen.
     */
    @Override
    public void refresh() {
        // Nothing is loaded before a decode has started.
        if (decodedPage != null) {
            imageView.loadVisibleTiles();
        }
    }

    @Override
    public void setScrollState(int state) {
        refresh();
    }

    @Override
    public void recycle() {
        // Clearing first cancels a running decode, so its result cannot land on the view after the
        // view is reused.
        disposables.clear();
        decodedPage = null;
        imageView.reset(true);
        // The spinner is shown and the error hidden, the state a newly bound page starts from.
        progressBar.setVisibility(VISIBLE);
        errorContainer.setVisibility(GONE);
    }
}
