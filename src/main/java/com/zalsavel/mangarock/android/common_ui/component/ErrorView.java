/*
 * Builds a centred vertical error layout in code: an optional icon, a status line, a sub-text and
 * one action button, spaced with density-scaled margins. The button first reads a "try again" text
 * from resources. setAction can replace that text or hide the button, and
 * setOnTryAgainClickListener sets the click handler whatever the text is.
 */
package com.zalsavel.mangarock.android.common_ui.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The error state of a screen: an icon, a status line, a longer message and an action button
 * ("try again" until another action is set).
 */
public class ErrorView extends LinearLayout {
    private final ImageView icon;
    private final TextView status;
    private final TextView subText;
    private final Button action;

    public ErrorView(Context context) {
        this(context, null);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Padding is 24dp on every side, converted to pixels for the current screen.
        int padding = dp(24);
        setPadding(padding, padding, padding, padding);

        icon = new ImageView(context);
        // Hidden until setIconError gets a non-null drawable, so a screen without an icon has no
        // empty gap.
        icon.setVisibility(GONE);
        // The icon is a fixed 64dp square.
        addView(icon, new LayoutParams(dp(64), dp(64)));

        status = new TextView(context);
        status.setGravity(Gravity.CENTER);
        status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        LayoutParams statusParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Top margins of 16dp, 8dp and 16dp space the status, sub-text and button apart.
        statusParams.topMargin = dp(16);
        addView(status, statusParams);

        subText = new TextView(context);
        subText.setGravity(Gravity.CENTER);
        LayoutParams subParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        subParams.topMargin = dp(8);
        addView(subText, subParams);

        action = new Button(context);
        // A default text, so the button is usable even if setAction is never called.
        action.setText(com.zalsavel.mangarock.android.app.R.string.error_Try_again);
        LayoutParams actionParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        actionParams.topMargin = dp(16);
        addView(action, actionParams);
    }

    private int dp(int value) {
        // The cast truncates; for example, dp(24) on a 1.5 density display gives 36 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setIconError(Drawable drawable) {
        icon.setImageDrawable(drawable);
        icon.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    public void setTextStatus(String text) {
        status.setText(text);
    }

    public void setSubText(String text) {
        subText.setText(text);
    }

    /**
     * The action button's text; no text hides the button.
     */
    public void setAction(String text) {
        action.setText(text);
        // The text is set before the check, so a null or empty text leaves the button both blank
        // and hidden.
        action.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }

    public void setOnTryAgainClickListener(View.OnClickListener listener) {
        // The listener stays on the button when setAction changes its text, so a custom action
        // still calls it.
        action.setOnClickListener(listener);
    }
}
