/*
 * Builds a vertical card in code with a title line above a smaller action line, padded 12dp on
 * every side. The two setters each change their own line only.
 */
package com.zalsavel.mangarock.android.common_ui.download;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A card of the downloads screens: a title and an action text under it.
 */
public class DownloadCardInfoView extends LinearLayout {
    /**
     * Package-private, so other classes in this package can reach the two lines directly.
     */
    final TextView titleView;
    final TextView actionView;

    public DownloadCardInfoView(Context context) {
        this(context, null);
    }

    public DownloadCardInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        // Added without layout params, so the vertical layout gives it full width and wrapped
        // height.
        addView(titleView);
        actionView = new TextView(context);
        // The action line is 12sp; the title keeps the default text size.
        actionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(actionView);
    }

    public void setTextTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTextAction(CharSequence action) {
        actionView.setText(action);
    }
}
