/*
 * Builds a two-choice switch from two equal-width text views laid side by side. The shared
 * checkPosition decides which choice gets the checked colour and the selected state, and show
 * redraws both from it. A tap on the unchecked choice changes the position, then calls onExpand
 * for left or onCollapse for right. setCheckPosition changes the position silently.
 */
package com.zalsavel.mangarock.android.common_ui.viewer;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsavel.mangarock.android.common_ui.R;

/**
 * A switch between two choices shown side by side as text (left and right); the one checked is
 * highlighted. Checking the left one expands what it controls, the right one collapses it.
 */
public class SwitchTextView extends LinearLayout {
    public enum Position {
        LEFT, RIGHT
    }

    public interface Listener {
        void onExpand();

        void onCollapse();
    }

    private final TextView left;
    private final TextView right;
    /**
     * Starts on LEFT, and the constructor's call to show draws that state.
     */
    private Position checkPosition = Position.LEFT;
    private Listener listener;
    private final int checkedColor;
    private final int uncheckedColor;

    public SwitchTextView(Context context) {
        this(context, null);
    }

    public SwitchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // attribute indices into R.styleable.MRStyle: 30 Primary, 35 Text_secondary
        TypedArray colors = context.obtainStyledAttributes(R.styleable.MRStyle);
        // Each colour falls back to a fixed resource colour when the theme lacks the attribute.
        checkedColor = colors.getColor(30, ContextCompat.getColor(context, R.color.text_primary_light));
        uncheckedColor = colors.getColor(35, ContextCompat.getColor(context, R.color.text_secondary_light));
        // The TypedArray must be recycled once read and is not used after this.
        colors.recycle();
        // Left is added first, so it lays out on the left.
        left = choice(context);
        right = choice(context);
        left.setOnClickListener(v -> check(Position.LEFT));
        right.setOnClickListener(v -> check(Position.RIGHT));
        // Without this call, both choices would keep the default text colour until the first
        // check.
        show();
    }

    private TextView choice(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return view;
    }

    public void setTextLeft(String text) {
        left.setText(text);
    }

    public void setTextRight(String text) {
        right.setText(text);
    }

    public Position getCheckPosition() {
        return checkPosition;
    }

    /**
     * Checks a choice without telling the listener.
     */
    public void setCheckPosition(Position position) {
        checkPosition = position;
        // Redraws even when the position is unchanged, and never calls the listener.
        show();
    }

    public void setCheckListener(Listener listener) {
        this.listener = listener;
    }

    private void check(Position position) {
        // A tap on the choice already checked does nothing, so the listener is not called twice
        // for one state.
        if (position == checkPosition) {
            return;
        }
        // The position is stored before the callback, so the listener sees the new value from
        // getCheckPosition.
        setCheckPosition(position);
        if (listener != null) {
            if (position == Position.LEFT) {
                listener.onExpand();
            } else {
                listener.onCollapse();
            }
        }
    }

    private void show() {
        left.setTextColor(checkPosition == Position.LEFT ? checkedColor : uncheckedColor);
        right.setTextColor(checkPosition == Position.RIGHT ? checkedColor : uncheckedColor);
        // The selected state lets state-list backgrounds mark the checked choice.
        left.setSelected(checkPosition == Position.LEFT);
        right.setSelected(checkPosition == Position.RIGHT);
    }
}
