/*
 * Shows one wallpaper in a zoomable preview, taken by position from the list held by
 * WallpaperHelper. When the view is created, the fragment wires the retry and zoom listeners and
 * then asks the repository whether the wallpaper is saved. The static loadBitmap builds the image
 * stream, and showBitmap displays a bitmap and sizes the zoom limits once layout has run. Every
 * subscription goes into one CompositeDisposable, which onDestroy disposes before recycling both
 * bitmaps. The zoom callbacks cast the host to WallpaperDetailActivity, so this fragment must live
 * inside that activity.
 */
package com.zalsavel.mangarock.android.screens.wallpaper.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.component.ErrorView;
import com.zalsavel.mangarock.android.lib.parse.Wallpaper;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseFragment;
import com.zalsavel.mangarock.android.utils.WallpaperHelper;

import javax.inject.Inject;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import zalsavel.Injector;
import zalsavel.Logger;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableMap;
import zalsavel.RxComposerHolder;
import io.reactivex.plugins.RxJavaPlugins;
import zalsavel.ImagePathMapper;
import zalsavel.RetryClickListener;
import zalsavel.ShowBitmapConsumer;
import zalsavel.ShowImageErrorConsumer;
import zalsavel.WallpaperBitmapCallable;
import zalsavel.WallpaperLoadConsumer;
import zalsavel.WallpaperLoadErrorConsumer;
import zalsavel.WallpaperRockRepository;
import zalsavel.WallpaperSaveFunction;
import zalsavel.ZoomStateListener;


public class WallpaperDetailFragment extends BaseFragment {
    /**
     * Used only when fitting a shown image fails inside the layout callback.
     */
    static final Logger LOG = Logger.builder().tag("WallpaperDetailFragment").build();

    @Bind(R.id.imgWallpaperPreview)
    TouchImageView imgWallpaperPreview;

    @Bind(R.id.error_view)
    ErrorView mErrorView;

    /**
     * The position is stored under the key "mPosition", and loadWallpaper reads that same key
     * back. It must be a valid index into WallpaperHelper's wallpapers list.
     */
    public static WallpaperDetailFragment newInstance(int mPosition) {
        WallpaperDetailFragment fragment = new WallpaperDetailFragment();
        Bundle args = new Bundle();
        args.putInt("mPosition", mPosition);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The root view is kept so the loading indicator can be looked up by id after onCreateView has
     * returned.
     */
    View rootView;
    /**
     * Both bitmaps stay null until showBitmap stores one, and onDestroy recycles whatever they
     * hold at that point.
     */
    Bitmap fullBitmap = null;
    Bitmap thumbnailBitmap = null;
    /**
     * Filled by the injector in onCreate, which runs before onCreateView calls loadWallpaper.
     */
    @Inject
    public WallpaperRockRepository mPurchaseRepository;

    /**
     * Holds every subscription this fragment starts and is disposed once in onDestroy. RxJava
     * disposes anything added to an already disposed composite.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private Wallpaper wallpaper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.instance.component.inject(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_wallpaper_detail, container, false);
        // Must run before mErrorView and imgWallpaperPreview are touched, because both are null
        // until ButterKnife binds them.
        ButterKnife.bind(this, view);
        rootView = view;
        mErrorView.setOnTryAgainClickListener(new RetryClickListener(this));
        // Each callback casts getActivity() to WallpaperDetailActivity, so any other host throws
        // ClassCastException.
        imgWallpaperPreview.setOnZoomListener(new ZoomStateListener() {
            // Reverses onZoomStart, letting the pager swipe again and showing the bottom bar and
            // toolbar.
            @Override
            public void onZoomReset() {
                ((WallpaperDetailActivity) getActivity()).mViewPager.setDisableSwipe(false);

                ((WallpaperDetailActivity) getActivity()).mBottomBarContainer.setVisibility(View.VISIBLE);
                ((WallpaperDetailActivity) getActivity()).mToolbar.setVisibility(View.VISIBLE);
            }

            // Disables pager swiping so pans of the zoomed image do not flip pages, and hides the
            // chrome.
            @Override
            public void onZoomStart() {
                ((WallpaperDetailActivity) getActivity()).mViewPager.setDisableSwipe(true);

                ((WallpaperDetailActivity) getActivity()).mBottomBarContainer.setVisibility(View.GONE);
                ((WallpaperDetailActivity) getActivity()).mToolbar.setVisibility(View.GONE);
            }

            // Hides the chrome only and leaves swipe state as it was.
            @Override
            public void onZoomChanged() {
                ((WallpaperDetailActivity) getActivity()).mBottomBarContainer.setVisibility(View.GONE);
                ((WallpaperDetailActivity) getActivity()).mToolbar.setVisibility(View.GONE);
            }

        });
        // Runs on every view creation, so recreating the view starts a fresh load.
        loadWallpaper();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing first means no pending subscriber gets a result after the bitmaps below are
        // recycled.
        disposables.dispose();
        WallpaperHelper.getInstance().recycleBitmap(thumbnailBitmap);
        WallpaperHelper.getInstance().recycleBitmap(fullBitmap);
    }

    void loadWallpaper() {
        // Requires the arguments set by newInstance. A position outside the list makes List.get
        // throw IndexOutOfBoundsException.
        int position = getArguments().getInt("mPosition");
        wallpaper = WallpaperHelper.getInstance().wallpapers.get(position);
        Observable<Boolean> saved = mPurchaseRepository.isWallpaperSaved(wallpaper);
        // Applies the shared scheduler composer. requireNonNull throws NullPointerException with
        // "composer is null" if none is supplied.
        Observable scheduled = Observable.wrap(ObjectHelper.requireNonNull(RxComposerHolder.<Boolean>applySchedulers(), "composer is null").apply(saved));
        // The lifecycle composer wraps the scheduled stream. The saved flag goes to
        // WallpaperLoadConsumer and errors to WallpaperLoadErrorConsumer, while completion and
        // subscription are no-ops.
        Disposable disposable = Observable.wrap(ObjectHelper.requireNonNull(bindToLifecycle(), "composer is null").apply(scheduled))
                .subscribe(new WallpaperLoadConsumer(this), new WallpaperLoadErrorConsumer(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        disposables.add(disposable);
    }

    /**
     * Puts the views back into the loading state before reloading. Each retry adds one more
     * disposable to the same composite.
     */
    public final void retry() {
        imgWallpaperPreview.setVisibility(View.GONE);
        rootView.findViewById(R.id.loading).setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
        loadWallpaper();
    }

    /**
     * Static bridge for a click listener. The clicked view is ignored.
     */
    public static void onTryAgainClick(WallpaperDetailFragment fragment, View view) {
        fragment.retry();
    }

    /**
     * With local true, the saved flag from WallpaperHelper's own repository is flat-mapped through
     * WallpaperSaveFunction and then mapped by ImagePathMapper over the image path. It uses
     * unbounded concurrency and does not delay errors. Otherwise WallpaperBitmapCallable runs when
     * the stream is subscribed.
     */
    public static void loadBitmap(WallpaperDetailFragment fragment, boolean local) {
        Observable observable;
        if (local) {
            WallpaperHelper helper = WallpaperHelper.getInstance();
            Wallpaper wallpaper = fragment.wallpaper;
            String path = WallpaperHelper.getInstance().getImagePath(wallpaper);
            Observable saved = helper.purchaseRepository.isWallpaperSaved(wallpaper)
                    .flatMap(new WallpaperSaveFunction(helper, wallpaper), false, Integer.MAX_VALUE, Observable.bufferSize());
            ImagePathMapper mapper = new ImagePathMapper(path);
            ObjectHelper.requireNonNull(mapper, "mapper is null");
            ObservableMap mapped = new ObservableMap<>(saved, mapper);
            // Route through the global assembly hook when one is installed
            Function hook = RxJavaPlugins.getOnObservableAssembly();
            observable = hook != null ? (Observable) RxJavaPlugins.onAssembly(mapped) : mapped;
        } else {
            WallpaperHelper helper = WallpaperHelper.getInstance();
            Wallpaper wallpaper = fragment.wallpaper;
            // fromCallable defers the work until subscription, so it runs on whatever scheduler
            // the composer below picks.
            observable = Observable.fromCallable(new WallpaperBitmapCallable(helper, wallpaper));
        }
        // This chain gets only the scheduler composer, and it is tied to the fragment through
        // disposables. The local flag is handed to ShowBitmapConsumer.
        Disposable disposable = Observable.wrap(ObjectHelper.requireNonNull(RxComposerHolder.applySchedulers(), "composer is null").apply(observable))
                .subscribe(new ShowBitmapConsumer(fragment, local), new ShowImageErrorConsumer(fragment), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        fragment.disposables.add(disposable);
    }

    /**
     * Hides the preview and the spinner and shows the error view. The throwable is not inspected.
     */
    public static void showLoadError(WallpaperDetailFragment fragment, Throwable throwable) {
        fragment.imgWallpaperPreview.setVisibility(View.GONE);
        fragment.rootView.findViewById(R.id.loading).setVisibility(View.GONE);
        fragment.mErrorView.setVisibility(View.VISIBLE);
    }

    /**
     * isTemporary decides whether the bitmap becomes thumbnailBitmap or fullBitmap. The zoom
     * limits are set only after the next layout pass, when the view size and drawable are known.
     */
    public static void showBitmap(WallpaperDetailFragment fragment, boolean isTemporary, Bitmap bitmap) {
        if (isTemporary) {
            fragment.thumbnailBitmap = bitmap;
        } else {
            fragment.fullBitmap = bitmap;
        }
        fragment.imgWallpaperPreview.setVisibility(View.VISIBLE);
        fragment.rootView.findViewById(R.id.loading).setVisibility(View.GONE);
        fragment.mErrorView.setVisibility(View.GONE);
        fragment.imgWallpaperPreview.setImageBitmap(bitmap);
        fragment.imgWallpaperPreview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself first, so the sizing runs once for each showBitmap call and not
                // on every later layout.
                fragment.imgWallpaperPreview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                try {
                    int bitmapWidth = 0, bitmapHeight = 0;
                    // Compares aspect ratios by cross-multiplying, which avoids division. For a
                    // 1080x1920 view and a 1000x3000 image, 1920*1000=1,920,000 is at most
                    // 1080*3000=3,240,000, so the image is fitted by height.
                    if (fragment.imgWallpaperPreview.getHeight() * fragment.imgWallpaperPreview.getDrawable().getIntrinsicWidth()
                            <= fragment.imgWallpaperPreview.getWidth() * fragment.imgWallpaperPreview.getDrawable().getIntrinsicHeight()) {
                        bitmapWidth = fragment.imgWallpaperPreview.getHeight() * fragment.imgWallpaperPreview.getDrawable().getIntrinsicWidth();
                        bitmapHeight = fragment.imgWallpaperPreview.getDrawable().getIntrinsicHeight();
                        // Ceiling division (a-1)/b+1 for positive values. In the example,
                        // 1,919,999/3000+1 gives a fitted width of 640 and a height of 1920.
                        bitmapWidth = (bitmapWidth - 1) / bitmapHeight + 1;
                        bitmapHeight = fragment.imgWallpaperPreview.getHeight();
                    } else {
                        // Here the image is relatively wider, so it fits by width. A 3000x1000
                        // image in 1080x1920 gives 1080 wide and (1,079,999/3000)+1 = 360 high.
                        bitmapWidth = fragment.imgWallpaperPreview.getWidth();
                        bitmapHeight = fragment.imgWallpaperPreview.getWidth() * fragment.imgWallpaperPreview.getDrawable().getIntrinsicHeight();
                        bitmapHeight = (bitmapHeight - 1) / fragment.imgWallpaperPreview.getDrawable().getIntrinsicWidth() + 1;
                    }
                    // The larger of the two display-to-fitted ratios, so at maximum zoom the image
                    // covers the whole display. For 640x1920 on a 1080x1920 display this is
                    // max(1.0, 1.6875) = 1.6875.
                    float maxZoom = Math.max((float) fragment.getResources().getDisplayMetrics().heightPixels / bitmapHeight,
                            (float) fragment.getResources().getDisplayMetrics().widthPixels / bitmapWidth);
                    fragment.imgWallpaperPreview.setMaxZoom(maxZoom);
                    ((WallpaperDetailActivity) fragment.getActivity()).mViewPager.setDisableSwipe(false);
                    ((WallpaperDetailActivity) fragment.getActivity()).mBottomBarContainer.setVisibility(View.VISIBLE);
                    ((WallpaperDetailActivity) fragment.getActivity()).mToolbar.setVisibility(View.VISIBLE);
                    int heightPixels = fragment.getResources().getDisplayMetrics().heightPixels;
                    Context context = (WallpaperDetailActivity) fragment.getActivity();
                    // getIdentifier returns 0 when the system dimension is absent, and the status
                    // bar height then stays 0.
                    int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
                    int statusBarHeight = 0;
                    if (resourceId > 0) {
                        statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
                    }
                    // Height left after the status bar and two fixed bars. At 3x density,
                    // 1920-72-204-132 = 1512.
                    int screenHeight = heightPixels
                            - statusBarHeight
                            - fragment.getResources().getDimensionPixelSize(R.dimen.common_dimen_68dp)
                            - fragment.getResources().getDimensionPixelSize(R.dimen.common_dimen_44dp);
                    // When the fitted image is taller than that space, minZoom drops below 1 so it
                    // fits whole. For example, 1512/1920 = 0.7875. resetZoom then applies the new
                    // limits.
                    if (screenHeight < bitmapHeight) {
                        fragment.imgWallpaperPreview.setMinZoom((float) screenHeight / bitmapHeight);
                        fragment.imgWallpaperPreview.resetZoom();
                    } else {
                        fragment.imgWallpaperPreview.setMinZoom(1.0f);
                        fragment.imgWallpaperPreview.resetZoom();
                    }
                } catch (Exception e) {
                    LOG.error(e, "set image failed");
                    fragment.imgWallpaperPreview.setVisibility(View.GONE);
                    fragment.rootView.findViewById(R.id.loading).setVisibility(View.GONE);
                    fragment.mErrorView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Same view state as showLoadError, used for failures of the image stream.
     */
    public static void showImageError(WallpaperDetailFragment fragment, Throwable throwable) {
        fragment.imgWallpaperPreview.setVisibility(View.GONE);
        fragment.rootView.findViewById(R.id.loading).setVisibility(View.GONE);
        fragment.mErrorView.setVisibility(View.VISIBLE);
    }
}
