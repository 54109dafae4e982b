package com.zalsavel.mangarock.android.common_ui.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

/**
 * A three-state filter chip: 0 neutral (not used in the filter), 1 included (titles must have
 * it), -1 excluded (titles must not have it). Its look follows its state; clicks are handled by
 * whoever owns it (see ToggleClickListener), which reports changes to a ToggleListener.
 */
public class FilterToggle extends AppCompatTextView {
    private static final int COLOR_INCLUDED = 0xff2196f3;
    private static final int COLOR_EXCLUDED = 0xffe53935;
    private static final int COLOR_NEUTRAL = 0xff9e9e9e;

    public int state;
    private final GradientDrawable background = new GradientDrawable();

    public FilterToggle(Context context) {
        this(context, null);
    }

    public FilterToggle(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        int horizontal = (int) (12 * density);
        int vertical = (int) (6 * density);
        setPadding(horizontal, vertical, horizontal, vertical);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        background.setCornerRadius(16 * density);
        background.setStroke((int) Math.max(1, density), COLOR_NEUTRAL);
        setBackgroundDrawable(background);
        setState(0);
    }

    public void setState(int state) {
        this.state = state;
        int color = state > 0 ? COLOR_INCLUDED : state < 0 ? COLOR_EXCLUDED : COLOR_NEUTRAL;
        background.setColor(state == 0 ? Color.TRANSPARENT : color);
        background.setStroke((int) Math.max(1, getResources().getDisplayMetrics().density), color);
        setTextColor(state == 0 ? COLOR_NEUTRAL : Color.WHITE);
        setSelected(state != 0);
    }

    /**
     * Told the new state of a toggle; typePreference tells which kind of filter it belongs to.
     */
    public interface ToggleListener {
        void onToggle(android.view.View view, int typePreference, int state);
    }
}
