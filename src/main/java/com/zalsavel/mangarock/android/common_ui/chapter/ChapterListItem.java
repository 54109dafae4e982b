/*
 * Builds a chapter row in code as a horizontal line: the name on the left and a hidden label on
 * the right. Callers set the name, whether the label shows, and bold or dim text for read state;
 * each setter is independent of the others.
 */
package com.zalsavel.mangarock.android.common_ui.chapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsavel.mangarock.android.common_ui.R;

/**
 * One chapter row: the chapter's name, and a "new" mark for a chapter that came out since the
 * user last looked. An unread chapter's name is bold, a read one's is dimmed.
 */
public class ChapterListItem extends LinearLayout {
    /**
     * Public, so a list's owner can reach the name view directly.
     */
    public final TextView textView;
    private final TextView newLabel;

    public ChapterListItem(Context context) {
        this(context, null);
    }

    public ChapterListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = getResources().getDimensionPixelOffset(R.dimen.common_16dp);
        // Vertical padding is half the side padding, which keeps rows compact.
        setPadding(padding, padding / 2, padding, padding / 2);
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Zero width with weight 1 lets the name take whatever space the label leaves, so the
        // label stays at the right end.
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        newLabel = new TextView(context);
        newLabel.setText(R.string.chapter_list_item_new);
        newLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // GONE rather than INVISIBLE, so a row without the label gives its full width to the name.
        newLabel.setVisibility(GONE);
        addView(newLabel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setChapterName(String name) {
        textView.setText(name);
    }

    public void setIsNewChapter(boolean isNew) {
        newLabel.setVisibility(isNew ? VISIBLE : GONE);
    }

    public void setUnreadChapter(boolean unread) {
        // A null typeface keeps the default family and changes only the style.
        textView.setTypeface(null, unread ? Typeface.BOLD : Typeface.NORMAL);
        // Read chapters drop to 60% opacity; unread ones are drawn fully opaque.
        textView.setAlpha(unread ? 1f : 0.6f);
    }
}
