package com.zalsavel.mangarock.android.common_ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A filter chip that shows an active filter (its label, coloured by its state as a FilterToggle)
 * with a clear icon that removes it.
 */
public class FilterToggleWithClearIcon extends LinearLayout {
    private final FilterToggle toggle;
    private final ImageView clearIcon;

    public FilterToggleWithClearIcon(Context context) {
        this(context, null);
    }

    public FilterToggleWithClearIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        toggle = new FilterToggle(context);
        addView(toggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        clearIcon = new ImageView(context);
        clearIcon.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        addView(clearIcon, new LayoutParams(size, size));
    }

    /** Shows the label in the colours of the state (1 included, -1 excluded). */
    public void setToggle(String label, int state) {
        toggle.setText(label);
        toggle.setState(state);
    }

    public void setOnClearIconClickListener(View.OnClickListener listener) {
        clearIcon.setOnClickListener(listener);
    }
}
