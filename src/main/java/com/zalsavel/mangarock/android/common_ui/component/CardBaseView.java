/*
 * Builds a vertical feed card in code: a full-width image 140dp high, followed by three padded
 * text lines in the order title, description, action. Description and action hide when their text
 * is null or empty, so the card shrinks. The title always keeps its place.
 */
package com.zalsavel.mangarock.android.common_ui.component;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsavel.mangarock.android.common_ui.R;
import com.zalsavel.mangarock.android.common_ui.image.Thumbnail;

/**
 * A card of a feed: its image on top, then a title, a description and a call to action.
 */
public class CardBaseView extends LinearLayout {
    private final Thumbnail thumbnail;
    private final TextView textTitle;
    private final TextView textDescription;
    private final TextView textAction;

    public CardBaseView(Context context) {
        this(context, null);
    }

    public CardBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = getResources().getDimensionPixelOffset(R.dimen.common_16dp);
        // The image has a fixed height and the card's own padding is zero, so the image runs edge
        // to edge.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 140, getResources().getDisplayMetrics());
        thumbnail = new Thumbnail(context);
        addView(thumbnail, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        // text() adds each view as it is made, so these three calls fix the order title,
        // description, action.
        textTitle = text(context, 16, padding);
        textTitle.setTypeface(Typeface.DEFAULT_BOLD);
        textDescription = text(context, 13, padding);
        textAction = text(context, 14, padding);
    }

    private TextView text(Context context, int sizeSp, int padding) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        // Padding goes on each text line instead of the card, which keeps the image flush;
        // vertical padding is a quarter of the horizontal.
        view.setPadding(padding, padding / 4, padding, padding / 4);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    public void setTextTitle(String title) {
        // Unlike description and action, the title stays visible even when empty.
        textTitle.setText(title);
    }

    public void setTextDescription(String description) {
        textDescription.setText(description);
        // GONE removes the line's space as well as its text, so an empty description leaves no
        // gap.
        textDescription.setVisibility(TextUtils.isEmpty(description) ? GONE : VISIBLE);
    }

    public void setTextAction(String action) {
        textAction.setText(action);
        // Same rule as the description: null or empty hides the action line.
        textAction.setVisibility(TextUtils.isEmpty(action) ? GONE : VISIBLE);
    }

    public void setThumnailUrl(String url) {
        thumbnail.setImageUrl(url);
    }
}
