/*
 * Builds a chapter row in code, laid out left to right: a check box, a range bar, a column holding
 * the name above the state text, a trash text with an icon, and a "more" button. setChapterState
 * stores the state, dims the name only for READ, and shows the trash only for WAIT_DELETE.
 * setSelectionMode chooses between the check box and the range bar, and the single setters can
 * later override either one. Taps are handled by the row's owner; the check box only reflects what
 * setCheck is given.
 */
package com.zalsavel.mangarock.android.common_ui.download;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import zalsavel.SelectionMode;

/**
 * A downloaded chapter's row: a check box (multiple pick) or a range mark (range pick), the
 * chapter's name (bold while new), its download state, a trash icon with its text, and a "more"
 * button.
 */
public class DownloadingChapterView extends LinearLayout {
    /** The chapter's download state. */
    public enum ChapterState {
        DOWNLOADING,
        QUEUING,
        FAILED,
        WAIT_DELETE,
        READ,
        UNREAD
    }

    /**
     * The child views are public, so an adapter can reach them directly.
     */
    public final CheckBox checkBox;
    public final View rangeIndicator;
    public final TextView nameView;
    public final TextView stateView;
    public final TextView trashIcon;
    public final ImageView moreButton;
    /**
     * Null until setChapterState is first called.
     */
    private ChapterState chapterState;

    public DownloadingChapterView(Context context) {
        this(context, null);
    }

    public DownloadingChapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(dp(48));
        setPadding(dp(12), 0, dp(12), 0);
        checkBox = new CheckBox(context);
        // Not clickable, so taps go to the row and the check box only shows what setCheck is
        // given.
        checkBox.setClickable(false);
        addView(checkBox);
        rangeIndicator = new View(context);
        rangeIndicator.setBackgroundColor(0xff2196f3);
        // The range bar is 4dp wide and 32dp tall.
        addView(rangeIndicator, new LayoutParams(dp(4), dp(32)));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(dp(8), 0, dp(8), 0);
        // Zero width with weight 1 lets the text column take the leftover space, so the trash and
        // "more" stay at the right end.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        nameView = new TextView(context);
        texts.addView(nameView);
        stateView = new TextView(context);
        stateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        texts.addView(stateView);
        trashIcon = new TextView(context);
        // The delete icon is drawn left of the trash text.
        trashIcon.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.ic_menu_delete, 0, 0, 0);
        trashIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(trashIcon);
        moreButton = new ImageView(context);
        moreButton.setImageResource(android.R.drawable.ic_menu_more);
        addView(moreButton, new LayoutParams(dp(32), dp(32)));
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public ChapterState getChapterState() {
        return chapterState;
    }

    /** The state, and its text when it has one (read and unread show none). */
    public void setChapterState(ChapterState state, String text) {
        this.chapterState = state;
        stateView.setText(text);
        // A null text hides the state line; an empty string keeps it visible but blank.
        stateView.setVisibility(text != null ? VISIBLE : GONE);
        // READ dims the name to half opacity; every other state resets it to fully opaque.
        nameView.setAlpha(state == ChapterState.READ ? 0.5f : 1f);
        // The trash text shows only for WAIT_DELETE.
        trashIcon.setVisibility(state == ChapterState.WAIT_DELETE ? VISIBLE : GONE);
    }

    /** Range pick shows the range mark, multiple pick the check box, none neither. */
    public void setSelectionMode(SelectionMode mode) {
        // Each check is separate, so a mode other than RANGE or MULTIPLE, or null, hides both.
        rangeIndicator.setVisibility(mode == SelectionMode.RANGE ? VISIBLE : GONE);
        checkBox.setVisibility(mode == SelectionMode.MULTIPLE ? VISIBLE : GONE);
    }

    public void setRangeIndicatorVisible(boolean visible) {
        // Overrides what setSelectionMode chose for the range bar; whichever is called last wins.
        rangeIndicator.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setCheckboxVisible(boolean visible) {
        // Overrides setSelectionMode for the check box in the same way.
        checkBox.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setCheck(boolean checked) {
        // Sets the check even while the box is hidden, so it is already right when the box
        // reappears.
        checkBox.setChecked(checked);
    }

    public void setChapterName(String name) {
        nameView.setText(name);
    }

    /** A new chapter's name is bold. */
    public void setNewChapter(boolean isNew) {
        // A null typeface keeps the default family and changes only the weight; this works apart
        // from the read dimming, so a name can be bold and dimmed together.
        nameView.setTypeface(null, isNew ? Typeface.BOLD : Typeface.NORMAL);
    }

    public void setTrashIconText(String text) {
        trashIcon.setText(text);
    }

    public void setOnTrashIconClickListener(OnClickListener listener) {
        trashIcon.setOnClickListener(listener);
    }

    public void setVisibleButtonMore(boolean visible) {
        moreButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnMoreButtonClickListener(OnClickListener listener) {
        moreButton.setOnClickListener(listener);
    }
}
