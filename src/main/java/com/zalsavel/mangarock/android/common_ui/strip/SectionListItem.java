/*
 * Builds a feed section in code: a header row (a small subtitle above an 18sp single-line title,
 * and an optional action text at the end) over a horizontal RecyclerView. The subtitle and the
 * action start hidden and show only when given non-empty text. setSnap swaps the strip's
 * SnapHelper, detaching the old one before the new one is attached.
 */
package com.zalsavel.mangarock.android.common_ui.strip;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsavel.mangarock.android.common_ui.R;

import zalsavel.SnapMode;

/**
 * One section of a feed: a header (title, a smaller subtitle above it, an action such as "View all"
 * at the end) over a horizontal strip, {@link #recyclerView}, that snaps as set.
 */
public class SectionListItem extends LinearLayout {
    public final RecyclerView recyclerView;
    private final View header;
    private final TextView textTitle;
    private final TextView textSubTitle;
    private final TextView textAction;
    /**
     * Null until setSnap first chooses a mode, so the strip does not snap until then.
     */
    private SnapHelper snapHelper;
    private SnapMode snap;

    public SectionListItem(Context context) {
        this(context, null);
    }

    public SectionListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = getResources().getDimensionPixelOffset(R.dimen.common_16dp);

        LinearLayout headerRow = new LinearLayout(context);
        headerRow.setOrientation(HORIZONTAL);
        // Bottom gravity lines the action up with the lower edge of the two-line titles.
        headerRow.setGravity(Gravity.BOTTOM);
        headerRow.setPadding(padding, padding / 2, padding, padding / 2);
        LinearLayout titles = new LinearLayout(context);
        titles.setOrientation(VERTICAL);
        textSubTitle = new TextView(context);
        textSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        titles.addView(textSubTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        textTitle = new TextView(context);
        textTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        textTitle.setSingleLine(true);
        textTitle.setEllipsize(TextUtils.TruncateAt.END);
        titles.addView(textTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        headerRow.addView(titles, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        textAction = new TextView(context);
        textAction.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // The action is padded only at the start and the top, so its text stays flush with the
        // row's end padding.
        textAction.setPadding(padding / 2, padding / 2, 0, 0);
        headerRow.addView(textAction, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        header = headerRow;
        addView(headerRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Lets items draw into any padding given to the strip instead of being cut off at it.
        recyclerView.setClipToPadding(false);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Hides the action and the subtitle until a caller gives them non-empty text.
        setTextAction(null);
        setTextSubTitle(null);
    }

    public void setHeaderVisible(boolean visible) {
        header.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTextTitle(String title) {
        textTitle.setText(title);
    }

    /** No subtitle hides its line. */
    public void setTextSubTitle(String subTitle) {
        textSubTitle.setText(subTitle);
        textSubTitle.setVisibility(TextUtils.isEmpty(subTitle) ? GONE : VISIBLE);
    }

    /** No action text hides the action. */
    public void setTextAction(String action) {
        textAction.setText(action);
        textAction.setVisibility(TextUtils.isEmpty(action) ? GONE : VISIBLE);
    }

    public void setOnActionClickListener(View.OnClickListener listener) {
        textAction.setOnClickListener(listener);
        // A null listener also makes the action non-clickable, so it stops taking taps.
        textAction.setClickable(listener != null);
    }

    /** Sets how the strip settles after a fling; setting the mode it has already changes nothing. */
    public void setSnap(SnapMode mode) {
        // snap starts as null, so an early setSnap(null) returns here without attaching any
        // helper.
        if (mode == snap) {
            return;
        }
        if (snapHelper != null) {
            // Detaching first is required: attachToRecyclerView throws IllegalStateException when
            // the RecyclerView already has a fling listener.
            snapHelper.attachToRecyclerView(null);
        }
        snap = mode;
        // Only START gets the start-edge helper. Every other mode, including null once a mode was
        // set, centres items with LinearSnapHelper.
        snapHelper = mode == SnapMode.START ? new StartSnapHelper() : new LinearSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
    }

    /** Settles the item nearest the start edge at that edge. */
    static final class StartSnapHelper extends LinearSnapHelper {
        /**
         * Built for the first layout manager it sees and reused after that. It measures along the
         * horizontal axis only.
         */
        private OrientationHelper helper;

        private OrientationHelper helper(RecyclerView.LayoutManager layoutManager) {
            if (helper == null) {
                helper = OrientationHelper.createHorizontalHelper(layoutManager);
            }
            return helper;
        }

        @Override
        public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
            OrientationHelper orientation = helper(layoutManager);
            // Scrolls by the view's start minus the list's padded start. For example, a start of
            // 40 with padding 16 scrolls 24px so the item sits at the edge, with no vertical move.
            return new int[]{orientation.getDecoratedStart(targetView) - orientation.getStartAfterPadding(), 0};
        }

        @Nullable
        @Override
        public View findSnapView(RecyclerView.LayoutManager layoutManager) {
            if (!(layoutManager instanceof LinearLayoutManager)) {
                // Other layout managers fall back to the centre snap of LinearSnapHelper.
                return super.findSnapView(layoutManager);
            }
            LinearLayoutManager linear = (LinearLayoutManager) layoutManager;
            int first = linear.findFirstVisibleItemPosition();
            if (first == RecyclerView.NO_POSITION) {
                // An empty strip has no first visible position, so there is nothing to snap.
                return null;
            }
            // At the end of the strip nothing snaps back, so the last item stays in view.
            if (linear.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                return null;
            }
            View view = layoutManager.findViewByPosition(first);
            OrientationHelper orientation = helper(layoutManager);
            // Keeps the first item if its end is at least half its width in. For example, an item
            // 200 wide ending at 120 is kept (120 ≥ 100), while one ending at 60 gives way to the
            // next item.
            if (orientation.getDecoratedEnd(view) >= orientation.getDecoratedMeasurement(view) / 2) {
                return view;
            }
            return layoutManager.findViewByPosition(first + 1);
        }
    }
}
