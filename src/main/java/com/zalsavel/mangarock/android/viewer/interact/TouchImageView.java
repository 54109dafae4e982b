/*
 * Displays one comic page in an abstract zoomable ImageView that fits a drawable to the viewer
 * width using the PageMetrics payload, then moves it with drags, flings and animated zooms by
 * editing the inherited imageMatrix and matrixValues. Large images are shown through a region
 * decoder: prepareDecoder opens the file at the payload path, onDecoderPrepared hands its size to
 * initDecoder, initTiles splits the image into a base tile plus a grid, and loadVisibleTiles
 * subscribes Flowables whose results come back through onTileLoaded. The x translation is written
 * back to the payload as a ChapterPage offset after pans, flings and zoom frames. tileLock keeps
 * decoding reads apart from reset recycling the decoder, and subclasses supply event coordinates,
 * base scale and measured height.
 */
package com.zalsavel.mangarock.android.viewer.interact;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.OverScroller;

import com.zalsavel.mangarock.android.views.BaseTouchImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import zalsavel.BitmapConsumer;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import zalsavel.ChapterPage;
import io.reactivex.disposables.CompositeDisposable;
import zalsavel.DeviceInfo;
import io.reactivex.Flowable;
import io.reactivex.internal.functions.Functions;
import zalsavel.ImageBounds;
import zalsavel.PageMetrics;
import zalsavel.ImageRegionDecoder;
import io.reactivex.internal.functions.ObjectHelper;
import zalsavel.ReflectiveFactory;
import zalsavel.DecoderFactory;
import zalsavel.RegionDecoderImpl;
import zalsavel.RxComposerHolder;
import zalsavel.TileDrawable;
import zalsavel.TouchEvent;
import zalsavel.TouchImageRunnable;
import zalsavel.TouchImageTaskCallable;
import zalsavel.TouchImageUpdateListener;
import zalsavel.ViewerDimens;
import zalsavel.ZoomTask;


public abstract class TouchImageView extends BaseTouchImageView {

    /**
     * Holds the base tile (sample size 8, whole image) first, followed by the grid tiles; null
     * until initTiles runs and again after reset.
     */
    public List<ZoomTask> tiles;
    /**
     * Fair read-write lock: decodeTile decodes under the read lock while reset(true) recycles the
     * decoder under the write lock, so a region decode and a recycle never overlap.
     */
    public final ReadWriteLock tileLock = new ReentrantReadWriteLock(true);
    /**
     * Holds the tile-load subscriptions; created on demand by ensureDisposables and disposed and
     * nulled by reset(true).
     */
    public CompositeDisposable disposables;
    public TouchImageViewListener listener = null;
    /**
     * Full image size in pixels as reported by the decoder; 0 means no decoder size is known yet,
     * and isReady requires both sides above 0.
     */
    public int imageWidth;
    public int imageHeight;

    /**
     * Internal state of how tiling is performed.
     */
    public enum TilingMode {
        /**
         * Only a whole bitmap scaled image will be shown
         */
        NORMAL,

        /**
         * Currently showing tiles
         */
        TILING
    }

    /**
     * Largest tile edge in image pixels for initTiles, also used as the width and scaled height of
     * the window loadVisibleTiles checks; initDecoder skips tiling unless both sides are above 0.
     */
    protected int maxTileWidth = 4000;
    protected int maxTileHeight = 4000;
    protected BitmapPool bitmapPool;
    /**
     * Creates the region decoder in prepareDecoder; replace it before prepareDecoder runs to use
     * another decoder type.
     */
    protected DecoderFactory<? extends ImageRegionDecoder> decoderFactory = new ReflectiveFactory<>(RegionDecoderImpl.class);
    /**
     * Set by prepareDecoder and initDecoder, cleared under the write lock by reset(true);
     * decodeTile rechecks it under the read lock.
     */
    protected ImageRegionDecoder decoder;
    protected EventScaleListener eventScaleListener = null;
    protected ValueAnimator zoomAnimator = null;
    /**
     * Created on the first fling and then reused, with a new OverScroller given for each fling.
     */
    protected FlingRunnable flinger;
    /**
     * Scroller Y position captured when a fling is stopped or runs out.
     */
    protected float currentScrollY = 0;
    /**
     * Supplies fit scale, zoom, scaled sizes, x offset and image path; most fitting and zoom
     * methods dereference it with no null check, so it must be set before the view is measured or
     * zoomed.
     */
    protected PageMetrics payload;
    /**
     * Set by fitToView to three quarters of the fit zoom.
     */
    float zoomThreshold;
    /**
     * Makes onTilesComplete fire at most once until reset(true) clears it.
     */
    private boolean tilesReadyNotified;
    private boolean initialized;
    /**
     * View whose alpha is set to currentZoom in refreshMatrix.
     */
    private View overlay = null;

    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Get the child class touch listener
     *
     * @return OnTouchListener
     */
    @Override
    public final View.OnTouchListener createTouchListener() {
        // A new TouchListener is returned on each call, so its drag points start fresh.
        return new TouchListener();
    }

    /**
     * Set the listener to be notified of event scale changes.
     *
     * @param listener EventScaleListener
     */
    public void setEventScale(EventScaleListener listener) {
        eventScaleListener = listener;
    }

    @Override
    public final void init(Context context) {
        // The fling detector is built before the base init runs, and FIT_START is applied only
        // when no scale type was set, so fitToView scales both axes by the width ratio by default.
        gestureDetector = new GestureDetector(context, new FlingListener());
        super.init(context);

        if (scaleType == null) {
            scaleType = ImageView.ScaleType.FIT_START;
        }

        setEventScale(null);
        setOverlay(null);
    }

    public TilingMode tilingMode = TilingMode.NORMAL;

    public final PageMetrics getPayload() {
        return payload;
    }

    public void setPayload(PageMetrics payload) {
        this.payload = payload;
    }

    /**
     * Internal method to initialize the view with a newly set image
     *
     * @param drawable Drawable - the newly decoded drawable
     */
    public final void applyDrawable(Drawable drawable) {
        // Calls the superclass setter directly, so unlike the overridden setImageDrawable it
        // leaves newImage and currentZoom as they are before refitting.
        super.setImageDrawable(drawable);

        refitImage();
        fitToView();
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        // The listener is only stored; TouchListener passes every event to it after its own
        // handling and ignores its return value.
        userTouchListener = l;
    }

    @Override
    public void setImageResource(int resId) {
        newImage = false;

        super.setImageResource(resId);

        // Resetting currentZoom to 1 before fitToView decides whether the fit is animated, because
        // that choice compares currentZoom with the payload zoom.
        currentZoom = 1.0f;
        refitImage();
        fitToView();
    }

    @Override
    public void onWindowSystemUiVisibilityChanged(int visibility) {
        super.onWindowSystemUiVisibilityChanged(visibility);

        refitImage();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        newImage = false;

        super.setImageBitmap(bm);

        currentZoom = 1.0f;
        refitImage();
        fitToView();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        newImage = false;

        super.setImageDrawable(drawable);

        currentZoom = 1.0f;
        refitImage();
        fitToView();
    }

    @Override
    public void setImageURI(Uri uri) {
        // Unlike the other image setters, currentZoom is kept as it is here.
        super.setImageURI(uri);

        newImage = false;

        refitImage();
        fitToView();
    }

    /**
     * Return the pan slop
     *
     * @return float
     */
    public final float getPanSlop() {
        return panSlop;
    }

    public final float getOffsetY() {
        return offsetY;
    }

    @Override
    public final void resetZoom() {
        currentZoom = 1.0f;
        fitToView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a usable drawable the superclass measurement stands; otherwise width comes from
        // the drawable and height from the subclass via getTileSizeFor.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Drawable drawable = getDrawable();

        if (drawable == null || drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0) {
            return;     // nothing to measure
        }

        int drawableWidth = drawable.getIntrinsicWidth();
        viewWidth = resolveSize(MeasureSpec.getMode(widthMeasureSpec),
                MeasureSpec.getSize(widthMeasureSpec),
                drawableWidth);
        viewHeight = getTileSizeFor(heightMeasureSpec);
        setMeasuredDimension(viewWidth, viewHeight);
        fitToView();
    }

    /**
     * Resolves the view size for the given measure spec mode and the drawable width
     */
    protected static int resolveSize(int mode, int size, int drawableWidth) {
        // AT_MOST caps the drawable width at the spec size, UNSPECIFIED takes the drawable width,
        // and EXACTLY keeps the spec size; for example AT_MOST 1080 with a 800-pixel drawable
        // gives 800.
        switch (mode) {
            case MeasureSpec.AT_MOST:
                size = Math.min(drawableWidth, size);
                break;

            case MeasureSpec.UNSPECIFIED:
                size = drawableWidth;
                break;

            default:
                break;
        }
        return size;
    }

    /**
     * Recomputes the zoom limits and the base scale for the current drawable, then either animates
     * to the fit or writes scale and translation straight into the matrix; returns early before
     * init or without a drawable.
     */
    private void fitToView() {
        Drawable drawable = getDrawable();

        if (drawable == null || drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0) {
            return;
        }

        if (imageMatrix == null || baseMatrix == null) {
            return;     // called before view finished init
        }

        float currentScale = payload.getFitScale();
        float fitZoom = payload.getFitZoom();
        // Example: a fit scale of 2 gives doubleTapZoom 2 and panSlop 3; offsetY always comes out
        // 0, and zoomThreshold is 0.75 of the fit zoom.
        doubleTapZoom = 4f / currentScale;
        offsetY = 0f * fitZoom;
        zoomThreshold = fitZoom * 0.75f;
        panSlop = 1.5f * doubleTapZoom;

        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        // Scale that maps the drawable to the viewer width times the fit scale; a 540-pixel
        // drawable on a 1080-pixel viewer with fit scale 1 gives 2.
        float scaleX = (ViewerDimens.getViewerWidth() / (float) drawableWidth) * currentScale;
        float scaleY = ((float) payload.getScaledHeight() / (float) drawableHeight) * currentScale;

        // CENTER_INSIDE caps the smaller ratio at 1 and falls into FIT_CENTER; FIT_START uses the
        // width ratio for both axes and FIT_END the height ratio; any other type throws.
        switch (scaleType) {
            case CENTER_INSIDE:
                scaleX = scaleY = Math.min(1f, Math.min(scaleX, scaleY));
                // intentional fall through
            case FIT_CENTER:
                scaleX = scaleY = Math.min(scaleX, scaleY);
                break;

            case CENTER_CROP:
                scaleY = scaleX = Math.max(scaleX, scaleY);
                break;

            case FIT_START:
                scaleY = scaleX;
                break;

            case FIT_END:
                scaleX = scaleY;
                break;

            case CENTER:
                scaleX = scaleY = 1f;
                break;

            case FIT_XY:
                break;

            default:
                throw new UnsupportedOperationException(
                        "TouchImageView does not support " + scaleType);
        }

        // Before the first measure viewWidth is 0, so the viewer width stands in for centering.
        if (viewWidth == 0) {
            viewWidth = ViewerDimens.getViewerWidth();
        }

        // contentWidth and contentHeight end up equal to the scaled drawable size; zoom animations
        // multiply them by the zoom to get the drawn size.
        float scaledWidth = drawableWidth * scaleX;
        float scaledHeight = drawableHeight * scaleY;
        float dw = viewWidth - scaledWidth;
        float dh = viewHeight - scaledHeight;
        contentWidth = viewWidth - dw;
        contentHeight = viewHeight - dh;

        // Animated only once laid out or for a new image, and only when currentZoom already equals
        // the payload zoom; otherwise the matrix takes the payload x offset (or centers
        // horizontally), centers vertically when shorter than the view, and adopts the payload
        // zoom.
        if ((isLaidOut() || newImage) && (payload.getZoom() == currentZoom)) {
            animateToFit(drawableWidth, drawableHeight, new TouchImageRunnable(this));
        } else {
            imageMatrix.getValues(matrixValues);
            matrixValues[Matrix.MSCALE_X] = scaleX;
            matrixValues[Matrix.MSCALE_Y] = scaleY;

            if (payload.getOffsetX() != null) {
                matrixValues[Matrix.MTRANS_X] = payload.getOffsetX();
            } else {
                matrixValues[Matrix.MTRANS_X] = dw / 2f;
            }

            if (contentHeight < viewHeight) {
                setOffsetY(matrixValues, dh / 2f);
            } else {
                setOffsetY(matrixValues, 0);
            }

            currentZoom = payload.getZoom();
            imageMatrix.setValues(matrixValues);
        }

        // Both branches end with the translation clamped and the matrix pushed to the view.
        fixTranslation();
        setImageMatrix(imageMatrix);
    }

    /**
     * Moves the image against the scroll distances and stores the x translation as the page
     * offset, clamped to at most 0: a translation of 20 stores 0, one of -30 stores -30.
     */
    public final void scrollBy(float distanceX, float distanceY) {
        imageMatrix.getValues(matrixValues);
        matrixValues[Matrix.MTRANS_X] -= distanceX;
        setOffsetY(matrixValues, matrixValues[Matrix.MTRANS_Y] - distanceY);
        ((ChapterPage) payload).offset = matrixValues[Matrix.MTRANS_X] > 0 ? 0 : matrixValues[Matrix.MTRANS_X];

        imageMatrix.setValues(matrixValues);
        setImageMatrix(imageMatrix);
    }

    @Override
    public final float getValue(int valueIndex, float offsetY, int zoomThresholdFactor) {
        return matrixValues[valueIndex];
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // Zoom at which the page fills the viewer width: viewer 1080 with a scaled width of 720 at
        // zoom 1 gives 1.5, and at or below that no horizontal scroll is reported.
        float maxZoom = 1 * ViewerDimens.getViewerWidth() / ((float) payload.getScaledWidth() / payload.getZoom());
        if (currentZoom <= maxZoom) {
            return false;
        }

        imageMatrix.getValues(matrixValues);
        float x = matrixValues[Matrix.MTRANS_X];
        Rect displayed = ImageBounds.getImageBounds(this);

        // With x at 0 only direction 0 or below is reported, and with the right edge within 1
        // pixel of the view edge only direction 0 or above.
        return (0 != x || direction <= 0) && (!(Math.abs(x + displayed.right - viewWidth) < 1f) || direction >= 0);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        imageMatrix.getValues(matrixValues);
        float y = matrixValues[Matrix.MTRANS_Y];

        // Below zoom 1 the page never reports vertical scrolling; the bottom-edge test uses exact
        // equality, unlike the 1-pixel tolerance used horizontally.
        if (currentZoom < 1.0f) {
            return false;
        }

        return (0 != y || direction <= 0)
                && (y + ImageBounds.getImageBounds(this).bottom != viewHeight || direction >= 0);
    }

    protected abstract boolean isTilingEnabled();

    @Override
    public final float getMaxZoom() {
        return payload.getFitZoom();
    }

    @Override
    public final void refreshMatrix() {
        setImageMatrix(imageMatrix);

        // Only the vertical subclass gets its translation clamped on refresh.
        if (this instanceof VerticalTouchImageView) {
            fixTranslation();
        }

        if (overlay != null) {
            overlay.setAlpha(currentZoom);
        }
    }

    @Override
    public final PointF getTranslation() {
        return new PointF(matrixValues[Matrix.MTRANS_X], matrixValues[Matrix.MTRANS_Y]);
    }

    /**
     * The view whose alpha follows the current zoom
     *
     * @param overlay View
     */
    public void setOverlay(View overlay) {
        this.overlay = overlay;
    }

    /**
     * Returns the rect of the drawn image in global coordinates
     *
     * @return Rect
     */
    public final Rect getDisplayRect() {
        // Builds the drawn image rect from the matrix scale and translation (x, y, x plus scaled
        // width, y plus scaled height); nTransX holds the y translation and nTransY the x
        // translation.
        Rect r = new Rect();
        Point p = new Point();
        this.getGlobalVisibleRect(r, p);
        Drawable d = getDrawable();
        if (d != null) {
            float[] matrix_temp = new float[9];
            getImageMatrix().getValues(matrix_temp);

            float mScalar = matrix_temp[Matrix.MSCALE_X];
            float mSkewy = matrix_temp[Matrix.MSCALE_Y];

            int width = d.getIntrinsicWidth();
            int height = d.getIntrinsicHeight();

            int halfWidthTransformed = Math.round(width * mScalar);
            int halfHeightTransformed = Math.round(height * mSkewy);

            int nTransX = (int) matrix_temp[Matrix.MTRANS_Y];
            int nTransY = (int) matrix_temp[Matrix.MTRANS_X];

            r = new Rect(nTransY, nTransX, halfWidthTransformed + nTransY, halfHeightTransformed + nTransX);
        }
        // Only the vertical global offset is added; without a drawable the global visible rect
        // gets p.y added to top and bottom.
        r.top += p.y;
        r.bottom += p.y;

        return r;
    }

    public final boolean isAtMaxZoom() {
        return currentZoom >= payload.getFitZoom();
    }

    /**
     * Begin the zooming process
     *
     * @param event Touch event (Emulated for double tap)
     * @param focus float[]
     * @return boolean - true if zooming has begun
     */
    public final boolean beginZoom(TouchEvent event, float[] focus) {
        // Rejects a focus array with fewer than two slots and any request while a zoom animation
        // runs.
        if (focus == null || focus.length < 2) {
            return false;
        }

        if (zoomAnimator != null && zoomAnimator.isRunning()) {
            return false;
        }

        setState(TouchState.ZOOM);

        // Focus is stored as a fraction of the scaled page: an event x of 270 on a 540-pixel page
        // gives 0.5.
        focus[0] = getEventX(event) / payload.getScaledWidth();
        focus[1] = getEventY(event) / payload.getScaledHeight();

        return true;
    }

    protected abstract float getEventX(TouchEvent event);

    protected abstract float getEventY(TouchEvent event);

    public final void scaleBy(TouchEvent event, float[] focus) {
        float eventY = getEventY(event);
        // Scales around the event x and the subclass-supplied y, then reports focus[1] and the new
        // x translation to the listener.
        applyScale(event.getScaleFactor(), event.x, eventY, true);

        if (eventScaleListener != null) {
            float[] values = new float[9];
            imageMatrix.getValues(values);

            eventScaleListener.onEventScaled(focus[1], values[Matrix.MTRANS_X], currentZoom, false);
        }
    }

    /**
     * Double-tap logic: above doubleTapZoom it animates down to doubleTapZoom around the tapped
     * point, below the fit zoom it animates to the fit zoom at the stored focus, otherwise it
     * keeps the zoom and pans any exposed edge back.
     */
    public final void zoomAt(TouchEvent event, float[] focus) {
        ZoomAnimation zoom = new ZoomAnimation();
        zoom.durationMs = getResources().getInteger(android.R.integer.config_mediumAnimTime);
        if (currentZoom > doubleTapZoom) {
            imageMatrix.getValues(matrixValues);
            // Tapped point as a fraction of the scaled image width, measured from the image's left
            // edge.
            zoom.focusX = (event.x - matrixValues[Matrix.MTRANS_X]) / getScaledImageWidth();

            if (this instanceof HorizontalTouchImageView) {
                zoom.focusY = (event.y - matrixValues[Matrix.MTRANS_Y]) / getScaledImageHeight();
            } else {
                int[] myViewCoords = new int[2];
                this.getLocationOnScreen(myViewCoords);
                float eventY = getEventY(event);
                zoom.focusY = eventY / getScaledImageHeight();
            }
            zoom.targetZoom = doubleTapZoom;
            dispatchZoom(zoom);
        } else if (currentZoom < payload.getFitZoom()) {
            zoom.focusX = focus[0];
            zoom.focusY = focus[1];
            zoom.animateFocus = false;
            zoom.targetZoom = payload.getFitZoom();
            dispatchZoom(zoom);
        } else {
            float[] values = new float[9];

            imageMatrix.getValues(values);

            float dw = getScaledImageWidth();
            float dh = getScaledImageHeight();

            float translateX = values[Matrix.MTRANS_X];
            float translateY = values[Matrix.MTRANS_Y];

            // pointRight and pointDown are the empty gaps to the right of and below the image;
            // positive means the view background shows.
            float pointRight = viewWidth - (translateX + dw);
            float pointDown = viewHeight - (translateY + dh);

            float midX = translateX + dw / 2;
            float midY = translateY + dh / 2;
            float targetMidX = midX;

            // Narrower images are centered; otherwise a left gap or a right gap is closed. With
            // view 1080, width 2000 and x 100, mid 1100 moves to 1000.
            if (dw <= viewWidth) {
                targetMidX = viewWidth / 2;
            } else if (translateX > 0) {
                targetMidX = midX - translateX;
            } else if (pointRight > 0) {
                targetMidX = midX + pointRight;
            }

            float targetMidY = midY;

            if (dh <= viewHeight) {
                targetMidY = viewHeight / 2;
            } else if (translateY > 0) {
                targetMidY = midY - translateY;
            } else if (pointDown > 0) {
                targetMidY = midY + pointDown;
            }

            zoom.targetZoom = currentZoom;
            zoom.startCenter = new PointF(midX, midY);
            zoom.endCenter = new PointF(targetMidX, targetMidY);

            // When no edge shows a gap nothing animates: the scale listener gets onEventScaleEnd
            // and the state returns to NONE.
            boolean inBounds = translateX > 0 || pointRight > 0 || translateY > 0 || pointDown > 0;
            if (!inBounds) {
                if (eventScaleListener != null) {
                    eventScaleListener.onEventScaleEnd();
                }
                setState(TouchState.NONE);
            } else {
                startZoomAnimation(zoom);
            }
        }
    }

    /**
     * Zoom the view back to the fit zoom at a given focus point
     *
     * @param focus float[] X and Y focal point to zoom in at
     */
    public final void zoomToTarget(float[] focus) {
        // Runs only when the current zoom is at or above the fit zoom; since the target equals the
        // fit zoom, dispatchZoom centers the image.
        if (!(getCurrentZoom() < payload.getFitZoom())) {
            ZoomAnimation zoom = new ZoomAnimation();
            zoom.targetZoom = payload.getFitZoom();
            zoom.focusX = focus[0];
            zoom.focusY = focus[1];
            zoom.animateFocus = false;
            dispatchZoom(zoom);
        }
    }

    /**
     * Simulates a touch at the visible top left of the view to start a zoom
     */
    public final void simulateTap() {
        // Synthesizes a down event at the view's visible top-left in screen coordinates, with y
        // clamped to 0 or more.
        Point p = new Point();
        this.getGlobalVisibleRect(new Rect(), p);

        long upTime = SystemClock.uptimeMillis();
        long downTime = upTime + 5;

        // The first argument is used as the down time and the second, 5 ms later, as the event
        // time.
        MotionEvent touch = MotionEvent.obtain(upTime, downTime, MotionEvent.ACTION_DOWN, p.x,
                p.y >= 0 ? p.y : 0, 1);

        startZoom(touch, true);
    }

    /**
     * Starts an animated zoom only from the idle NONE state and returns whether it did.
     */
    public final boolean startZoom(MotionEvent event, boolean fromTouch) {
        boolean startZoom = false;

        if (touchState == TouchState.NONE) {
            float targetZoom = payload.getFitZoom();

            // At the fit zoom (within 0.0001), zoom to fill the viewer width instead: viewer 1080
            // and scaled width 720 at zoom 1 give 1.5, but a page at least as wide as the viewer
            // zooms to 2.
            if (Math.abs(currentZoom - targetZoom) < 0.0001) {
                //Zoom based on the page width.
                targetZoom = 1 * ViewerDimens.getViewerWidth() / ((float) payload.getScaledWidth() / payload.getZoom());

                //If the page is at least as wide as the viewer, zoom to 2x.
                if (payload.getScaledWidth() >= ViewerDimens.getViewerWidth()) {
                    targetZoom = 2f;
                }
            }

            int[] myViewCoords = new int[2];
            this.getLocationOnScreen(myViewCoords);
            // Event coordinates are converted by subtracting the view's on-screen position.
            float x = event.getX() - myViewCoords[0];
            float y = event.getY() - myViewCoords[1];
            ZoomAnimation zoom = new ZoomAnimation();
            zoom.targetZoom = targetZoom;

            if (this instanceof HorizontalTouchImageView) {
                Rect displayRect = getDisplayRect();
                boolean contains = displayRect.contains((int) x, (int) y);
                // The horizontal view measures focus from the drawn rect and falls back to the
                // center (0.5) when the point lies outside it.
                zoom.focusX = contains ? (x - displayRect.left) / payload.getScaledWidth() : 0.5f;
                zoom.focusY = contains ? (y - displayRect.top) / payload.getScaledHeight() : 0.5f;
            } else {
                zoom.focusX = x / payload.getScaledWidth();
                zoom.focusY = y / payload.getScaledHeight();
            }

            zoom.clampFocusY = false;
            zoom.clampFocusX = false;
            zoom.animate = true;
            zoom.fromTouch = fromTouch;

            if (fromTouch) {
                // A zoom from a simulated touch runs in 10 ms, effectively a jump.
                zoom.durationMs = 10;
            } else {
                zoom.durationMs = getResources().getInteger(android.R.integer.config_mediumAnimTime);
            }

            dispatchZoom(zoom);

            startZoom = true;
        }
        return startZoom;
    }

    private void animateZoomCenter(ZoomAnimation zoom) {
        float[] values = new float[9];
        imageMatrix.getValues(values);

        // Animates from the current image center to the view center; the view center is computed
        // in integer division, so it rounds down.
        PointF center = new PointF(getScaledImageWidth() / 2f, getScaledImageHeight() / 2f);
        zoom.startCenter = new PointF(values[Matrix.MTRANS_X] + center.x, values[Matrix.MTRANS_Y] + center.y);
        zoom.endCenter = new PointF(viewWidth / 2, viewHeight / 2);

        startZoomAnimation(zoom);
    }

    /**
     * Picks an end center that keeps the focus point fixed on screen while zooming, then clamps it
     * so the drawn image leaves no gap.
     */
    private void animatePanZoom(ZoomAnimation zoom) {
        final float[] values = new float[9];
        imageMatrix.getValues(values);
        float dw = getScaledImageWidth();
        float dh = getScaledImageHeight();
        float targetZoom = zoom.targetZoom;
        float drawWidth = contentWidth * targetZoom;
        float drawHeight = contentHeight * targetZoom;

        PointF center = new PointF(dw / 2f, dh / 2f);
        float midX = values[Matrix.MTRANS_X] + center.x;
        float midY = values[Matrix.MTRANS_Y] + center.y;

        // Example: width 1000, focus 0.25, zoom 1 to 2; the midpoint moves by (500 - 250) × 1 =
        // 250, which keeps the point a quarter across in place.
        float focusedX = midX + ((center.x - dw * zoom.focusX) * (targetZoom / currentZoom - 1));
        float focusedY = midY + ((center.y - dh * zoom.focusY) * (targetZoom / currentZoom - 1));

        // Drawn size uses contentHeight × target zoom; taller than the view closes top or bottom
        // gaps, shorter is centered.
        if (drawHeight >= viewHeight) {
            float pointHigh = focusedY - drawHeight / 2f;
            float pointLow = viewHeight - (focusedY + drawHeight / 2f);

            if (pointHigh > 0f) {
                focusedY -= pointHigh;
            } else if (pointLow > 0f) {
                focusedY += pointLow;
            }
        } else {
            focusedY = viewHeight / 2;
        }

        if (drawWidth >= viewWidth) {
            float pointLeft = focusedX - drawWidth / 2f;
            float pointRight = viewWidth - (focusedX + drawWidth / 2f);

            if (pointLeft > 0f) {
                focusedX -= pointLeft;
            } else if (pointRight > 0f) {
                focusedX += pointRight;
            }
        } else {
            focusedX = viewWidth / 2;
        }

        zoom.endCenter = new PointF(focusedX, focusedY);
        zoom.startCenter = new PointF(midX, midY);
        startZoomAnimation(zoom);
    }

    /**
     * Drives a 0 to 1 decelerating animation; the update listener receives the same values as
     * updateZoomAnimation's parameters, and the end handler resets state, ends the scale and loads
     * newly visible tiles.
     */
    private void startZoomAnimation(ZoomAnimation zoom) {
        final float oldZoom = currentZoom;
        final float targetZoom = zoom.targetZoom;
        final float fitZoom = payload.getFitZoom();
        // noZoom marks a pan-only animation whose target is within 0.0001 of the current zoom.
        final boolean noZoom = Math.abs(targetZoom - oldZoom) <= 0.0001;
        final float[] values = new float[9];
        imageMatrix.getValues(values);

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(zoom.durationMs);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                zoomAnimator = animator;
                setState(TouchState.ANIMATE_ZOOM);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                zoomAnimator = null;

                setState(TouchState.NONE);

                if (eventScaleListener != null) {
                    eventScaleListener.onEventScaleEnd();
                }

                loadVisibleTiles();
            }
        });

        PointF endCenter = zoom.endCenter;
        PointF startCenter = zoom.startCenter;

        animator.addUpdateListener(new TouchImageUpdateListener(this, targetZoom, oldZoom, values, endCenter, startCenter, noZoom, fitZoom, zoom));
        animator.start();
    }

    private void dispatchZoom(ZoomAnimation zoom) {
        // Skipped only when this zoom is animated and another animation is still running; an exact
        // fit-zoom target centers the image, any other target pans around the focus.
        if (!zoom.animate || zoomAnimator == null || !zoomAnimator.isRunning()) {
            if (zoom.targetZoom == payload.getFitZoom()) {
                animateZoomCenter(zoom);
            } else {
                animatePanZoom(zoom);
            }
        }
    }

    /**
     * Sets the maximum tile size in pixels.
     */
    public void setMaxTileSize(int width, int height) {
        maxTileWidth = width;
        maxTileHeight = height;
    }

    /**
     * Recycle the active bitmap tiles, and the decoder too if 'recycleDecoder' is true
     *
     * @param recycleDecoder boolean, true to recycle the decoder
     */
    public final void reset(boolean recycleDecoder) {
        // With recycleDecoder the decoder, sizes, ready flags, drawable, subscriptions and tiling
        // mode are all cleared; tile bitmaps are released in either case.
        if (recycleDecoder) {
            tileLock.writeLock().lock();
            try {
                if (decoder != null) {
                    decoder.recycle();
                    decoder = null;
                }
            } finally {
                tileLock.writeLock().unlock();
            }

            imageWidth = 0;
            imageHeight = 0;
            initialized = false;
            tilesReadyNotified = false;
            setImageDrawable(null);

            if (disposables != null && !disposables.isDisposed()) {
                disposables.dispose();
            }
            disposables = null;

            tilingMode = TilingMode.NORMAL;
        }

        if (tiles != null) {
            for (ZoomTask tile : tiles) {
                if (tile.bitmap != null) {
                    // Bitmaps go back to the pool when it accepts them and are recycled otherwise,
                    // so no tile bitmap is both pooled and recycled.
                    if (bitmapPool == null || !bitmapPool.put(tile.bitmap)) {
                        tile.bitmap.recycle();
                    }

                    tile.bitmap = null;
                }
            }

            tiles = null;
        }
    }

    public void ensureDisposables() {
        // A disposed CompositeDisposable disposes anything later added to it, so a disposed one is
        // replaced before new loads are added.
        if (disposables != null && disposables.isDisposed()) {
            disposables = null;
        }

        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
    }

    public void setTouchImageViewListener(TouchImageViewListener listener) {
        this.listener = listener;
    }

    /**
     * Called when the decoder is ready and the image size is known.
     *
     * @param decoder ImageRegionDecoder
     * @param width   int - the image width in pixels
     * @param height  int - the image height in pixels
     */
    private synchronized void initDecoder(ImageRegionDecoder decoder, int width, int height) {
        // Synchronized; a different size than the one already known drops the old tiles but keeps
        // the new decoder.
        if (imageWidth > 0 && imageHeight > 0 && (imageWidth != width || imageHeight != height)) {
            reset(false);
        }

        this.decoder = decoder;
        this.imageWidth = width;
        this.imageHeight = height;

        // Check if view and decoder are ready to display tiles
        isReady();

        // Tiles are built only if the base tile is not yet loaded and both maximum tile sides are
        // positive; when already loaded this call fires onTilesComplete instead.
        if (!notifyTilesReady() && maxTileWidth > 0 && maxTileHeight > 0) {
            initTiles(new Point(maxTileWidth, maxTileHeight));
        }

        // Goes through the overridden setter, so zoom is reset to 1 and the page is refitted
        // before onReady.
        setImageDrawable(new TileDrawable(this));

        if (listener != null) {
            listener.onReady();
        }

    }

    /**
     * Checks whether the base layer of tiles or full size bitmap is ready.
     */
    public final boolean isReady() {
        // Ready means a known image size and a loaded base layer; initialized is set the first
        // time this holds.
        boolean ready = this.imageWidth > 0 && this.imageHeight > 0 && allTilesLoaded();

        if (!this.initialized && ready) {
            initialized = true;
        }

        return ready;
    }

    /**
     * Checks whether the base layer of tiles is ready and notifies the listener the first time it is.
     */
    private boolean notifyTilesReady() {
        // Fires onTilesComplete the first time the base layer is loaded and returns whether it is.
        boolean ready = allTilesLoaded();

        if (!tilesReadyNotified && ready) {
            tilesReadyNotified = true;
            // Lifecycle callback

            if (listener != null) {
                listener.onTilesComplete();
            }
        }

        return ready;
    }

    /**
     * Returns true if all tiles are loaded
     *
     * @return boolean
     */
    public final boolean allTilesLoaded() {
        // Null tiles count as not loaded and an empty list as loaded; any tile whose sample size
        // is 8, grid tiles included, must have a bitmap and not be loading.
        boolean allLoaded = tiles != null;

        if (allLoaded) {
            for (ZoomTask tile : tiles) {
                if (tile.sampleSize == 8 && (tile.loading || tile.bitmap == null)) {
                    allLoaded = false;
                }
            }
        }
        return allLoaded;
    }

    /**
     * Splits the image into a base tile and tiles no larger than the given size, then loads the visible ones.
     */
    private synchronized void initTiles(Point tileSize) {
        // Synchronized; the whole-image base tile at sample size 8 is added first, then a grid of
        // columns and rows.
        tiles = new ArrayList<>();

        ZoomTask base = new ZoomTask();
        base.sampleSize = 8;
        base.bounds = new Rect(0, 0, imageWidth, imageHeight);
        tiles.add(base);

        int sample = 1;

        int tilesX = 1;
        int sWidth = imageWidth / sample;
        // Adds columns until an even split fits the limit: width 9000 with a 4000 limit tries
        // 9000, 4500 then 3000, giving three columns.
        while (sWidth > tileSize.x) {
            tilesX++;
            sWidth = imageWidth / tilesX;
        }

        int tilesY = 1;
        int sHeight = imageHeight / sample;
        while (sHeight > tileSize.y) {
            tilesY++;
            sHeight = imageHeight / tilesY;
        }

        for (int x = 0; x < tilesX; x++) {
            for (int y = 0; y < tilesY; y++) {
                ZoomTask tile = new ZoomTask();
                // Every grid tile gets the same sample size, chosen from the viewer size.
                tile.sampleSize = calculateSampleSize(
                        ViewerDimens.getViewerWidth(),
                        ViewerDimens.getViewerHeight());

                int left = x * sWidth;
                int top = y * sHeight;
                // The last column and row extend to the image edge, so a width of 9001 split into
                // 3000-pixel columns ends at 9001.
                int right = x == tilesX - 1 ? imageWidth : (x + 1) * sWidth;
                int bottom = y == tilesY - 1 ? imageHeight : (y + 1) * sHeight;
                tile.bounds = new Rect(left, top, right, bottom);

                tiles.add(tile);
            }
        }

        loadVisibleTiles();
    }

    /**
     * Doubles the sample size while half the image still covers the request: 4400x8000 against
     * 1080x1920 goes to 2, then 4, and stops since 1000 is below 1920.
     */
    private int calculateSampleSize(int reqWidth, int reqHeight) {
        int height = imageHeight;
        int width = imageWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Synchronized; updates the ready flags, may fire onTilesComplete, and redraws.
     */
    private synchronized void refreshTiles() {
        isReady();
        notifyTilesReady();

        this.invalidate();
    }

    public void setBitmapPool(BitmapPool pool) {
        bitmapPool = pool;
    }

    /**
     * Reused window of image pixels checked by loadVisibleTiles.
     */
    private Rect visibleRect = new Rect();

    public void loadVisibleTiles() {
        if (decoder == null || tiles == null || tiles.size() == 0) {
            return;
        }

        // scale converts image pixels to screen pixels; fit scale 1, viewer 1080 and image 2160
        // give 0.5, so a base scale of -1000 puts the window top at 2000 and its bottom at 10000.
        float offset = getBaseScale();
        float scale = payload.getFitScale() * ViewerDimens.getViewerWidth() / imageWidth;
        int top = offset < 0 ? (int) Math.abs(offset / scale) : 0;
        visibleRect.set(0, top, maxTileWidth, (int) (top + (maxTileHeight / scale)));

        for (ZoomTask tile : tiles) {
            if (Rect.intersects(visibleRect, tile.bounds)) {
                // Tiles in the window start loading unless already loading or loaded; the loading
                // flag stops a second subscription for the same tile.
                if (!tile.loading && tile.bitmap == null) {
                    tile.loading = true;

                    ensureDisposables();
                    Flowable tileLoad = Flowable.fromCallable(new TouchImageTaskCallable(this, tile));
                    // The tile Flowable is passed through the shared composer, and a null composer
                    // throws at this point.
                    @SuppressWarnings("unchecked") Flowable otherFlow = Flowable.fromPublisher(ObjectHelper.requireNonNull(RxComposerHolder.getComposer(), "composer is null").apply(tileLoad));
                    disposables.add(otherFlow.subscribe(new BitmapConsumer(this, tile), error -> {
                        // On failure the tile becomes loadable again and the listener gets
                        // onLoadFailed.
                        tile.loading = false;
                        notifyLoadFailed(this, (Throwable) error);
                    }, Functions.EMPTY_ACTION, Functions.REQUEST_MAX));
                }
            } else {
                // Tiles outside the window lose their bitmaps; the base tile covers the whole
                // image, so it intersects any window that overlaps the image.
                tile.visible = false;

                if (tile.bitmap != null) {
                    if (bitmapPool == null || !bitmapPool.put(tile.bitmap)) {
                        tile.bitmap.recycle();
                    }

                    tile.bitmap = null;
                }
            }
        }
    }

    /**
     * Checks the decoder before and again under the read lock, since reset may recycle it in
     * between; when it is not ready, loading is cleared and null returned.
     */
    private Bitmap decodeTile(ZoomTask tile) throws Exception {
        if (decoder == null || !decoder.isReady()) {
            tile.loading = false;

            return null;
        }

        tileLock.readLock().lock();
        try {
            if (decoder != null && decoder.isReady()) {
                return decoder.decodeRegion(tile.bounds, tile.sampleSize, bitmapPool);
            }
            tile.loading = false;

            return null;
        } finally {
            tileLock.readLock().unlock();
        }
    }

    /**
     * Set the x offset
     *
     * @param offset float
     */
    public final void setOffsetX(Float offset) {
        // -99999f leaves the stored offset unchanged
        if (-99999f != offset) {
            ((ChapterPage) payload).offset = offset;
        }

        requestLayout();
    }

    /**
     * Restores the stored x offset into the matrix values after the fit animation.
     */
    public static void applyInitialOffset(TouchImageView view) {
        // Writes only matrixValues, not imageMatrix.
        if (view.payload.getOffsetX() != null) {
            view.matrixValues[Matrix.MTRANS_X] = view.payload.getOffsetX();
        }
    }

    /**
     * Applies one frame of the zoom animation.
     */
    public static void updateZoomAnimation(TouchImageView view, float targetZoom, float oldZoom, float[] values,
            PointF endCenter, PointF startCenter, boolean noZoom, float fitZoom, ZoomAnimation zoom,
            ValueAnimator animator) {
        // Interpolates zoom and center linearly by the animated fraction; scaleDelta is the new
        // zoom over the previous frame's zoom, so old 1, target 2, fraction 0.5 and previous 1.2
        // give 1.5 and a delta of 1.25.
        float fraction = animator.getAnimatedFraction();
        double scaleDelta = (double) ((targetZoom - oldZoom) * fraction + oldZoom) / view.currentZoom;
        view.imageMatrix.getValues(values);
        view.currentZoom = (targetZoom - oldZoom) * fraction + oldZoom;
        float centerX = (endCenter.x - startCenter.x) * fraction + startCenter.x;
        float centerY = fraction * (endCenter.y - startCenter.y) + startCenter.y;
        float drawHeight = view.currentZoom * view.contentHeight;
        // Translation places the interpolated center at the middle of the content size times the
        // current zoom.
        values[Matrix.MTRANS_X] = centerX - view.currentZoom * view.contentWidth / 2f;
        view.setOffsetY(values, centerY - drawHeight / 2f);
        values[Matrix.MSCALE_X] = (float) (values[Matrix.MSCALE_X] * scaleDelta);
        values[Matrix.MSCALE_Y] = (float) (scaleDelta * values[Matrix.MSCALE_Y]);
        view.imageMatrix.setValues(values);
        ((ChapterPage) view.payload).offset = values[Matrix.MTRANS_X];
        view.setImageMatrix(view.imageMatrix);

        // Pan-only animations send no scale callbacks; positions are reported at or above the fit
        // zoom or when taller than the view, and a scale factor only when animateFocus is set.
        if (!noZoom && view.eventScaleListener != null) {
            if (view.currentZoom >= fitZoom || drawHeight > view.viewHeight) {
                view.eventScaleListener.onEventScaled(zoom.focusY, values[Matrix.MTRANS_X], view.currentZoom,
                        zoom.fromTouch);
            }

            if (zoom.animateFocus) {
                view.eventScaleListener.onEventScaleFactor(view.currentZoom / fitZoom);
            }
        }
    }

    /**
     * Creates the decoder and returns the image width and height.
     */
    public static Integer[] prepareDecoder(TouchImageView view) throws Exception {
        // Creates and opens the decoder for the payload path, returning the image size as boxed
        // width and height.
        view.decoder = view.decoderFactory.create();
        Point size = view.decoder.open(view.getContext(), view.payload.getPath());
        int width = size.x;
        int height = size.y;
        return new Integer[]{width, height};
    }

    public static void onDecoderPrepared(TouchImageView view, Integer[] size) {
        view.initDecoder(view.decoder, size[0].intValue(), size[1].intValue());
    }

    public static void notifyDecodeFailed(TouchImageView view, Throwable error) {
        if (view.listener != null) {
            view.listener.onDecodeFailed(error);
        }
    }

    /**
     * Stores the decoded bitmap, clears loading, then refreshes readiness and redraws.
     */
    public static void onTileLoaded(TouchImageView view, ZoomTask tile, Bitmap bitmap) {
        tile.bitmap = bitmap;
        tile.loading = false;
        view.refreshTiles();
    }

    public static void notifyLoadFailed(TouchImageView view, Throwable error) {
        if (view.listener != null) {
            view.listener.onLoadFailed(error);
        }
    }

    public static Bitmap loadTile(TouchImageView view, ZoomTask tile) throws Exception {
        return view.decodeTile(tile);
    }

    /**
     * loadVisibleTiles treats a negative value as how far the page top lies above the view, in
     * screen pixels.
     */
    protected abstract float getBaseScale();

    /**
     * Subclass rule for the measured height from the height measure spec.
     */
    protected abstract int getTileSizeFor(int measureSpec);

    /**
     * A simple flinging class
     */
    protected final class FlingRunnable implements Runnable {
        /**
         * Last scroller position, so each frame translates by the change since the previous one.
         */
        int lastX;
        int lastY;
        OverScroller scroller;

        FlingRunnable() {
        }

        /**
         * Records the position, returns to NONE, halts the scroller and loads tiles for where it
         * stopped; does nothing before the first fling.
         */
        final void stopFling() {
            if (scroller != null) {
                currentScrollY = scroller.getCurrY();
                setState(TouchState.NONE);
                scroller.forceFinished(true);

                if (isTilingEnabled()) {
                    loadVisibleTiles();
                }
            }
        }

        @Override
        public final void run() {
            // A finished scroller records its position, loads tiles and is dropped, which ends the
            // frame loop.
            if (scroller != null && scroller.isFinished()) {
                currentScrollY = scroller.getCurrY();

                if (isTilingEnabled()) {
                    loadVisibleTiles();
                }
                scroller = null;
            } else if (scroller != null && scroller.computeScrollOffset()) {
                // Each frame applies the scroller delta, clamps, saves the x offset to the page,
                // and reposts itself.
                int newX = scroller.getCurrX();
                int newY = scroller.getCurrY();
                int transX = newX - lastX;
                int transY = newY - lastY;
                lastX = newX;
                lastY = newY;
                translateBy(transX, transY);
                fixTranslation();
                setImageMatrix(imageMatrix);

                imageMatrix.getValues(matrixValues);
                ((ChapterPage) payload).offset = matrixValues[Matrix.MTRANS_X];

                postOnAnimation(this);
            }
        }
    }

    /**
     * Feeds every event to the fling detector first, then handles drags only in NONE, DRAG or
     * FLING, so zoom states bypass panning.
     */
    protected final class TouchListener implements View.OnTouchListener {

        private PointF downPoint = new PointF();
        private PointF currentPoint = new PointF();

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public final boolean onTouch(View view, MotionEvent event) {
            gestureDetector.onTouchEvent(event);
            currentPoint.set(event.getX(), event.getY());

            if (touchState == TouchState.NONE || touchState == TouchState.DRAG ||
                    touchState == TouchState.FLING) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downPoint.set(currentPoint);

                        if (flinger != null) {
                            // A new touch halts any running fling before dragging.
                            flinger.stopFling();
                        }

                        setState(TouchState.DRAG);
                        break;

                    case MotionEvent.ACTION_POINTER_UP:
                    case MotionEvent.ACTION_UP:
                        setState(TouchState.NONE);
                        break;

                    case MotionEvent.ACTION_MOVE:
                        if (touchState == TouchState.DRAG) {
                            // Delta since the previous event, not since the first down; an axis
                            // pans only when the image is larger than the view on that axis.
                            float deltaX = currentPoint.x - downPoint.x;
                            float deltaY = currentPoint.y - downPoint.y;

                            float fixTransX = getScaledImageWidth() > viewWidth ? deltaX : 0;
                            float fixTransY = getScaledImageHeight() > viewHeight ? deltaY : 0;

                            translateBy(fixTransX, fixTransY);
                            fixTranslation();

                            imageMatrix.getValues(matrixValues);
                            ((ChapterPage) payload).offset = matrixValues[Matrix.MTRANS_X];

                            downPoint.set(currentPoint.x, currentPoint.y);

                            // Tiles load during a drag only on medium and high-end device levels;
                            // otherwise they load when a fling stops or ends.
                            if (isTilingEnabled() && (DeviceInfo.getLevel(getContext()) == DeviceInfo.Level.MEDIUM || DeviceInfo.getLevel(getContext()) == DeviceInfo.Level.HIGH_END)) {
                                loadVisibleTiles();
                            }
                        }
                        break;

                    default:
                        break;
                }
            }

            // Returning true for every event keeps this view receiving the rest of the gesture
            // after ACTION_DOWN.
            setImageMatrix(imageMatrix);

            if (userTouchListener != null) {
                userTouchListener.onTouch(view, event);
            }

            // indicate event was handled
            return true;
        }
    }

    /**
     * One zoom request: focus as fractions of the scaled image, target zoom, duration and the two
     * centers that animations interpolate between.
     */
    public static final class ZoomAnimation {
        boolean animate;
        float focusY;
        float focusX;
        float targetZoom;
        boolean clampFocusX = true;
        boolean clampFocusY = true;
        /**
         * When false, updateZoomAnimation sends no onEventScaleFactor calls.
         */
        boolean animateFocus = true;
        boolean fromTouch = false;
        int durationMs = 400;
        PointF startCenter = new PointF(0, 0);
        PointF endCenter = new PointF(0, 0);

        ZoomAnimation() {
        }
    }

    public interface EventScaleListener {
        void onEventScaled(float focusY, float offsetX, float currentZoom, boolean fromTouch);

        void onEventScaleEnd();

        void onEventScaleFactor(float scaleFactor);
    }

    /**
     * No-op defaults, so a subclass overrides only the callbacks it needs.
     */
    public static class TouchImageViewListener {
        public void onReady() {
        }

        public void onTilesComplete() {
        }

        public void onDecodeFailed(Throwable error) {
        }

        public void onLoadFailed(Throwable error) {
        }
    }

    final class FlingListener extends GestureDetector.SimpleOnGestureListener {

        private FlingListener() {
        }

        @Override
        public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Flings are consumed and ignored while zooming or animating a zoom.
            if (TouchState.ZOOM == touchState || TouchState.ANIMATE_ZOOM == touchState) {
                return true;
            }

            // Any running fling is stopped first; one FlingRunnable is created and then reused.
            if (flinger != null) {
                flinger.stopFling();
            }

            if (flinger == null) {
                flinger = new FlingRunnable();
            }

            FlingRunnable fl = flinger;
            int velX = (int) velocityX;
            int velY = (int) velocityY;
            fl.scroller = new OverScroller(getContext());
            int startX, startY = 0;

            setState(TouchState.FLING);

            imageMatrix.getValues(matrixValues);

            int minX, maxX, minY, maxY;
            startX = (int) matrixValues[Matrix.MTRANS_X];
            startY = (int) matrixValues[Matrix.MTRANS_Y];
            minX = startX;
            maxX = startX;
            minY = startY;
            maxY = startY;

            // Only an axis larger than the view may move, between view size minus scaled size and
            // 0: view 1080 and width 2000 give -920 to 0; other axes are pinned at the start
            // value.
            if (getScaledImageWidth() > viewWidth) {
                minX = viewWidth - (int) getScaledImageWidth();
                maxX = 0;
            }

            if (getScaledImageHeight() > viewHeight) {
                minY = viewHeight - (int) getScaledImageHeight();
                maxY = 0;
            }

            fl.scroller.fling(startX, startY, velX, velY, minX, maxX, minY, maxY);

            fl.lastX = startX;
            fl.lastY = startY;
            postOnAnimation(flinger);

            return super.onFling(e1, e2, velocityX, velocityY);
        }
    }

}
