/*
 * Draws page dots for the RecyclerView it is attached to. attach stores the list and its
 * SnapHelper, registers a scroll listener and works out the current page once. update asks the
 * SnapHelper for the snapped view, stores that view's adapter position and invalidates, so onDraw
 * repaints with that dot highlighted. onDraw reads the item count from the adapter each time it
 * draws.
 */
package zalsavel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under a paged RecyclerView, one per page, the page snapped to drawn solid.
 */
public final class SnapPageIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RecyclerView recyclerView;
    private SnapHelper snapHelper;
    private int current;

    public SnapPageIndicator(Context context) {
        this(context, null);
    }

    public SnapPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attach(RecyclerView recyclerView, SnapHelper snapHelper) {
        this.recyclerView = recyclerView;
        this.snapHelper = snapHelper;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                // Only the idle state counts, so the dot moves once a fling has settled, not
                // during the scroll.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    update();
                }
            }
        });
        update();
    }

    private void update() {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        View snapped = manager != null ? snapHelper.findSnapView(manager) : null;
        // With no layout manager, or no snapped view as in an empty list, the first dot is
        // highlighted.
        current = snapped != null ? manager.getPosition(snapped) : 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before attach or while the list has no adapter.
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return;
        }
        int count = recyclerView.getAdapter().getItemCount();
        float radius = 3 * getResources().getDisplayMetrics().density;
        float gap = radius * 4;
        // Centres the row of dots. With radius 6px (density 2), gap 24px, 3 items and width 200,
        // start is (200 - 48) / 2 = 76, so the dots sit at 76, 100 and 124.
        float start = (getWidth() - gap * (count - 1)) / 2;
        for (int i = 0; i < count; i++) {
            // The current page's dot is fully opaque white, and the others are partly transparent
            // white.
            paint.setColor(i == current ? 0xFFFFFFFF : 0x66FFFFFF);
            canvas.drawCircle(start + gap * i, getHeight() / 2f, radius, paint);
        }
    }
}
