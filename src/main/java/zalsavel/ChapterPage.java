/*
 * Describes one page image of a chapter and works out how large it is drawn and where. The raw
 * pixel size in pageWidth and pageHeight is first scaled by screen density into the cached
 * scaledWidth and scaledHeight. From those, getFitScale picks a multiplier of the screen width and
 * getFitZoom the zoom at which the page fills the usable height. The user zoom, the chosen scale
 * mode and the horizontal offset then give the display size, the scaled size and the x position.
 * Load status is kept in a volatile field, and its changes are published through a subject that
 * observers join with the current value first.
 */
package zalsavel;

import android.content.Context;
import android.content.res.Resources;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.viewer.ViewerActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.StringsKt;

public final class ChapterPage extends ReaderPage implements PageMetrics, CreditPage {
    /**
     * Raw pixel width of the page image; while it or pageHeight is zero or negative, the fit
     * methods return 1.
     */
    public int pageWidth;
    /**
     * Horizontal offset chosen for a page wider than the screen; null means getOffsetX supplies a
     * default, and setZoom clears it when the zoom returns to the fit zoom.
     */
    public Float offset;
    public int pageHeight;
    /**
     * For a page wider than the screen, makes a null offset default to 0 instead of right
     * alignment.
     */
    public boolean isDoublePage;
    /**
     * Until true, getFitScale returns the viewer's scale factor without looking at the page size.
     */
    public boolean isSized;
    /**
     * Transient, so not kept when the object is serialized, and null until assigned.
     */
    public transient String path;
    /**
     * Set by setZoom when a new zoom switches the scale mode between MEDIUM and ORIGINAL; nothing
     * shown here clears it.
     */
    public boolean layoutChanged;
    public int index;
    public int pageNumber;
    public final PageRole imageSource;
    /**
     * Pixel size of the common_50dp dimension, read once at construction; taken off the usable
     * screen height whenever ViewerActivity reports double-page mode.
     */
    private final int minSizePx;
    /**
     * Density-scaled page size cache; -1 means not yet computed. ensureScaledSizes fills both from
     * pageWidth and pageHeight the first time a fit is needed, so later size changes are not
     * picked up while the value stays set.
     */
    public AtomicInteger scaledWidth;
    public AtomicInteger scaledHeight;
    /**
     * User zoom multiplier on top of the fit scale; 1.0 means the fitted size.
     */
    public float zoom;
    /**
     * Volatile so a status written on one thread is seen by the thread building an observable;
     * starts at 2.
     */
    public transient volatile int status;
    public transient Subject<Integer> statusSubject;

    /**
     * Needs the Injector's context component to be ready, because it reads a resource dimension;
     * the page starts with status 2, zoom 1 and no cached scaled size.
     */
    public ChapterPage(long itemId, ChapterInfo chapter, int position, int pageNumber, PageRole imageSource) {
        super(itemId, chapter, position);
        Intrinsics.checkParameterIsNotNull(chapter, "chapter");
        this.pageNumber = pageNumber;
        this.imageSource = imageSource;
        Context context = Injector.INSTANCE.contextComponent.appContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "Injector.getContextComponent().appContext()");
        this.minSizePx = context.getResources().getDimensionPixelSize(R.dimen.common_50dp);
        this.scaledWidth = new AtomicInteger(-1);
        this.scaledHeight = new AtomicInteger(-1);
        this.zoom = 1.0f;
        this.status = 2;
        PublishSubject<Integer> subject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create()");
        this.statusSubject = subject;
    }

    @Override
    public final String getPath() {
        return this.path;
    }

    /**
     * The page's status (2 loading, 3 image ready, 4 no image) now and as it changes.
     */
    @Override
    public final Observable<Integer> getPageIndex() {
        return this.statusSubject.startWith(this.status);
    }

    /**
     * The image file of the page, once downloaded.
     */
    @Override
    public final String getTitle() {
        return this.path;
    }

    /**
     * Returns the zoom at which the fitted page exactly fills the usable height, capped at 1; f
     * converts density-scaled pixels to screen pixels. Example: a 1080x1920 screen, no double
     * page, scale factor 1.0 and not fit-width, with a 1080x2400 scaled page, gives fit scale 1.0,
     * so f is 1.0 and 1920/2400 yields 0.8. A page that already fits gives a value above 1 and
     * returns 1.
     */
    @Override
    public final float getFitZoom() {
        if (this.isSized && this.pageHeight > 0 && this.pageWidth > 0) {
            ViewerActivity.Companion companion = ViewerActivity.Companion;
            int i = ViewerActivity.isDoublePage().get() ? this.minSizePx : 0;
            ViewerDimens.Companion companion2 = ViewerDimens.Companion;
            // Must run before scaledWidth and scaledHeight are read, since they stay -1 until it
            // does.
            ensureScaledSizes();
            float f = ((float) ViewerDimens.getScreenWidth()) / ((float) scaledWidth.get()) * getFitScale();
            ViewerDimens.Companion companion3 = ViewerDimens.Companion;
            ensureScaledSizes();
            float screenHeight = (((float) (ViewerDimens.getScreenHeight() - i)) / ((float) scaledHeight.get())) / f;
            if (!(screenHeight > 1.0f)) {
                return screenHeight;
            }
        }
        return 1.0f;
    }

    /**
     * Returns a multiplier of the screen width that gives the page's drawn width. A page that fits
     * the usable height when stretched to screen width gets 1. Otherwise the viewer's scale factor
     * is used, unless fit-width mode is on or the height-fitting scale is at least that factor, in
     * which case the page is sized to the usable height. The 0.001 terms absorb float rounding at
     * these boundaries.
     */
    @Override
    public final float getFitScale() {
        if (this.isSized) {
            if (this.pageHeight > 0 && this.pageWidth > 0) {
                ViewerActivity.Companion companion = ViewerActivity.Companion;
                int i = ViewerActivity.isDoublePage().get() ? this.minSizePx : 0;
                ensureScaledSizes();
                int scaledW = scaledWidth.get();
                ensureScaledSizes();
                int scaledH = scaledHeight.get();
                ViewerDimens.Companion companion2 = ViewerDimens.Companion;
                if (((double) (((float) ViewerDimens.getScreenWidth()) / ((float) scaledW) * ((float) scaledH))) <= ((double) (ViewerDimens.getScreenHeight() - i)) + 0.001d) {
                    return 1.0f;
                }
                ViewerDimens.Companion companion3 = ViewerDimens.Companion;
                float heightRatio = ((float) (ViewerDimens.getScreenHeight() - i)) / ((float) scaledH);
                ViewerDimens.Companion companion4 = ViewerDimens.Companion;
                float widthRatio = ((float) ViewerDimens.getScreenWidth()) / ((float) scaledW);
                ViewerDimens.Companion companion5 = ViewerDimens.Companion;
                // Example: usable height 1920 and a 1080x2400 scaled page on a 1080-wide screen
                // give heightRatio 0.8 and widthRatio 1.0. With scale factor 0.5 this test passes
                // by, and the result is 0.8/1.0 = 0.8, a drawn width of 864 and height of 1920.
                if (!(heightRatio >= widthRatio * ViewerDimens.getScaleFactor() + 0.001d)) {
                    ViewerDimens.Companion companion6 = ViewerDimens.Companion;
                    if (!ViewerDimens.isFitWidth()) {
                        ViewerDimens.Companion companion7 = ViewerDimens.Companion;
                        return ViewerDimens.getScaleFactor();
                    }
                }
                ViewerDimens.Companion companion8 = ViewerDimens.Companion;
                return heightRatio / (((float) ViewerDimens.getScreenWidth()) / ((float) scaledW));
            }
            // Sized but with a zero or negative dimension: no fitting is possible, so the page is
            // drawn at screen width.
            return 1.0f;
        }
        // Not yet sized: fall back to the viewer-wide scale factor.
        ViewerDimens.Companion companion9 = ViewerDimens.Companion;
        return ViewerDimens.getScaleFactor();
    }

    /**
     * In ORIGINAL mode the raw image width is used; otherwise the fitted width, with zoom left
     * out, so zooming within MEDIUM mode does not change it.
     */
    public final int getDisplayWidth() {
        ScaleMode chooseScaleMode = chooseScaleMode(this.zoom);
        if (chooseScaleMode == ScaleMode.ORIGINAL) {
            return this.pageWidth;
        }
        ViewerDimens.Companion companion = ViewerDimens.Companion;
        return (int) (((float) ViewerDimens.getScreenWidth()) * getFitScale());
    }

    /**
     * Keeps the page's aspect ratio: fitted width divided by pageWidth times pageHeight, e.g.
     * 864/1080*2400 = 1920 for a 1080x2400 page.
     */
    public final int getDisplayHeight() {
        ScaleMode chooseScaleMode = chooseScaleMode(this.zoom);
        if (chooseScaleMode == ScaleMode.ORIGINAL) {
            return this.pageHeight;
        }
        ViewerDimens.Companion companion = ViewerDimens.Companion;
        float screenWidth = ((float) ViewerDimens.getScreenWidth()) * getFitScale();
        return (int) (screenWidth / ((float) this.pageWidth) * ((float) this.pageHeight) * 1.0f);
    }

    public enum ScaleMode {
        MEDIUM,
        ORIGINAL
    }

    /**
     * MEDIUM while the fitted width does not exceed the raw image width and zoom is under 2,
     * ORIGINAL otherwise; e.g. a 600-pixel-wide image on a 1080 screen at fit scale 1 is ORIGINAL
     * at any zoom.
     */
    private final ScaleMode chooseScaleMode(float f) {
        ViewerDimens.Companion companion = ViewerDimens.Companion;
        return (int) (((float) ViewerDimens.getScreenWidth()) * getFitScale()) <= this.pageWidth && f < 2.0f ? ScaleMode.MEDIUM : ScaleMode.ORIGINAL;
    }

    /**
     * Scales by dpi/160, adding 80 to round half up, so 800 px at 480 dpi gives (384000+80)/160 =
     * 2400. A density of 0 is treated as 160, which leaves the sizes unchanged. Only the width is
     * checked for -1, so both values are set together.
     */
    private final void ensureScaledSizes() {
        if (-1 == scaledWidth.get()) {
            Context context = Injector.INSTANCE.contextComponent.appContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "Injector.getContextComponent().appContext()");
            Resources res = context.getResources();
            Intrinsics.checkExpressionValueIsNotNull(res, "res");
            int densityDpi = res.getDisplayMetrics().densityDpi;
            if (densityDpi == 0) {
                densityDpi = 160;
            }
            int width = this.pageWidth;
            scaledWidth.set((densityDpi == 0 || 160 == densityDpi) ? width : ((width * densityDpi) + 80) / 160);
            int height = this.pageHeight;
            scaledHeight.set((densityDpi == 0 || 160 == densityDpi) ? height : ((densityDpi * height) + 80) / 160);
        }
    }

    /**
     * Returns the x position of the page's left edge. A page no wider than the screen is centred,
     * e.g. (1080-864)/2 = 108. A wider page uses the stored offset, or 0 for a double page, or
     * else screen width minus its width, so a 1620-wide page on a 1080 screen sits at -540 with
     * its right edge on the screen edge.
     */
    @Override
    public final Float getOffsetX() {
        ViewerDimens.Companion companion = ViewerDimens.Companion;
        int scaled = (int) (((float) ViewerDimens.getScreenWidth()) * getFitScale() * this.zoom);
        ViewerDimens.Companion companion1 = ViewerDimens.Companion;
        Float result;
        if (scaled > ViewerDimens.getScreenWidth()) {
            if (this.isDoublePage) {
                result = this.offset == null ? Float.valueOf(0.0f) : this.offset;
            } else if (this.offset == null) {
                ViewerDimens.Companion companion2 = ViewerDimens.Companion;
                result = ((float) ViewerDimens.getScreenWidth()) * 1.0f - scaled;
            } else {
                result = this.offset;
            }
        } else {
            ViewerDimens.Companion companion2 = ViewerDimens.Companion;
            result = (ViewerDimens.getScreenWidth() - scaled) / 2.0f;
        }
        return result;
    }

    @Override
    public final int getHeight() {
        return this.pageHeight;
    }

    @Override
    public final int getWidth() {
        return this.pageWidth;
    }

    @Override
    public final float getZoom() {
        return this.zoom;
    }

    /**
     * Exact float equality with the fit zoom drops the offset, so getOffsetX recomputes its
     * default. Modes are compared before the new zoom is stored so layoutChanged catches a switch;
     * e.g. going from 1.5 to 2.5 on a page whose fitted width is within its raw width moves MEDIUM
     * to ORIGINAL.
     */
    public final void setZoom(float f) {
        if (f == getFitZoom()) {
            this.offset = null;
        }
        if (chooseScaleMode(this.zoom) != chooseScaleMode(f)) {
            this.layoutChanged = true;
        }
        this.zoom = f;
    }

    /**
     * Drawn width including zoom: screen width times fit scale times zoom, e.g. 1080*0.8*1.5 =
     * 1296.
     */
    @Override
    public final int getScaledWidth() {
        ViewerDimens.Companion companion = ViewerDimens.Companion;
        return (int) (((float) ViewerDimens.getScreenWidth()) * getFitScale() * this.zoom);
    }

    /**
     * Derived from the zoomed width by the raw aspect ratio, not from scaledHeight.
     */
    @Override
    public final int getScaledHeight() {
        ViewerDimens.Companion companion = ViewerDimens.Companion;
        float screenWidth = ((float) ViewerDimens.getScreenWidth()) * getFitScale();
        return (int) (screenWidth / ((float) this.pageWidth) * ((float) this.pageHeight) * this.zoom);
    }

    /**
     * Emits the status as read when this method is called, followed by values pushed to
     * statusSubject after subscription; a PublishSubject replays nothing, so that leading value is
     * the only history a subscriber gets.
     */
    @Override
    public final Observable<Integer> observeStatus() {
        Subject<Integer> subject = this.statusSubject;
        Integer valueOf = Integer.valueOf(this.status);
        ObjectHelper.requireNonNull(valueOf, "item is null");
        Observable<Integer> concatArray = Observable.concatArray(Observable.just(valueOf), subject);
        Intrinsics.checkExpressionValueIsNotNull(concatArray, "statusSubject.startWith(status)");
        return concatArray;
    }

    /**
     * Pages are equal when they share position and chapter id; zoom, status and sizes are ignored.
     */
    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj instanceof ChapterPage) {
            return getPosition() == ((ChapterPage) obj).getPosition() && getChapter().id == ((ChapterPage) obj).getChapter().id;
        }
        return false;
    }

    /**
     * Builds a debug line such as [ 5][ 864][1920]S:[1.000]M:[1.000] from page number, zoomed
     * size, zoom and fit zoom; calling it can fill the scaled-size cache through getFitZoom.
     */
    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        List parts = StringsKt.split((CharSequence) String.valueOf(this.path), new String[]{"/"}, false, 0);
        StringCompanionObject companion = StringCompanionObject.INSTANCE;
        Locale locale = Locale.US;
        Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.US");
        String pageText = String.format(locale, "%2d",
                Arrays.copyOf(new Object[]{Integer.valueOf(this.pageNumber)}, 1));
        Intrinsics.checkExpressionValueIsNotNull(pageText, "java.lang.String.format(locale, format, *args)");
        sb.append(new StringBuilder("[").append(pageText).append(']').toString());
        StringCompanionObject companion1 = StringCompanionObject.INSTANCE;
        Locale locale1 = Locale.US;
        Intrinsics.checkExpressionValueIsNotNull(locale1, "Locale.US");
        String widthText = String.format(locale1, "%4d", Arrays.copyOf(new Object[]{Integer.valueOf(getScaledWidth())}, 1));
        Intrinsics.checkExpressionValueIsNotNull(widthText, "java.lang.String.format(locale, format, *args)");
        sb.append(new StringBuilder("[").append(widthText).append(']').toString());
        StringCompanionObject companion2 = StringCompanionObject.INSTANCE;
        Locale locale2 = Locale.US;
        Intrinsics.checkExpressionValueIsNotNull(locale2, "Locale.US");
        String heightText = String.format(locale2, "%4d", Arrays.copyOf(new Object[]{Integer.valueOf(getScaledHeight())}, 1));
        Intrinsics.checkExpressionValueIsNotNull(heightText, "java.lang.String.format(locale, format, *args)");
        sb.append(new StringBuilder("[").append(heightText).append(']').toString());
        StringCompanionObject companion3 = StringCompanionObject.INSTANCE;
        Locale locale3 = Locale.US;
        Intrinsics.checkExpressionValueIsNotNull(locale3, "Locale.US");
        String zoomText = String.format(locale3, "%.3f", Arrays.copyOf(new Object[]{Float.valueOf(this.zoom)}, 1));
        Intrinsics.checkExpressionValueIsNotNull(zoomText, "java.lang.String.format(locale, format, *args)");
        sb.append(new StringBuilder("S:[").append(zoomText).append(']').toString());
        StringCompanionObject companion4 = StringCompanionObject.INSTANCE;
        Locale locale4 = Locale.US;
        Intrinsics.checkExpressionValueIsNotNull(locale4, "Locale.US");
        String fitText = String.format(locale4, "%.3f", Arrays.copyOf(new Object[]{Float.valueOf(getFitZoom())}, 1));
        Intrinsics.checkExpressionValueIsNotNull(fitText, "java.lang.String.format(locale, format, *args)");
        sb.append(new StringBuilder("M:[").append(fitText).append(']').toString());
        String sb2 = sb.toString();
        Intrinsics.checkExpressionValueIsNotNull(sb2, "builder.toString()");
        return sb2;
    }

    /**
     * Uses the same position and chapter id as equals, so equal pages hash alike.
     */
    @Override // java.lang.Object
    public final int hashCode() {
        return ((getPosition() * 31) + getChapter().id) * 31;
    }
}
