/*
 * A vertical row for one failed chapter download: the chapter name sits above a smaller red error
 * line, and each line is filled by its own setter.
 */
package com.zalsavel.mangarock.android.common_ui.download;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A chapter whose download failed: its name and the error.
 */
public class DownloadingFailedView extends LinearLayout {
    final TextView chapterNameView;
    final TextView errorView;

    public DownloadingFailedView(Context context) {
        this(context, null);
    }

    public DownloadingFailedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The padding is 12dp turned into whole pixels and truncated, with half of it used top and
        // bottom. At density 2.0 that is 24px at the sides and 12px above and below.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(padding, padding / 2, padding, padding / 2);
        chapterNameView = new TextView(context);
        addView(chapterNameView);
        errorView = new TextView(context);
        errorView.setTextColor(0xffe53935);
        errorView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(errorView);
    }

    public void setTextChapterName(String name) {
        chapterNameView.setText(name);
    }

    public void setTextError(String error) {
        errorView.setText(error);
    }
}
